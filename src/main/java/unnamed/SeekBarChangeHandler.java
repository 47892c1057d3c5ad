package unnamed;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;

// TEMPORARY partial copy of src/pending/java/unnamed/SeekBarChangeHandler.java: only the seek bar
// of the track animation controller (kind 0 as the controller creates it; the pending file's
// case 0 is the track preview's) and the track details' walk (the default case), until the whole
// file comes in.

/**
 * Handles seek bar changes across different fragments/screens.
 */
public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    public final byte kind;

    public final Object target;

    public SeekBarChangeHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (this.kind != 0) {
            seekBar.getClass();

            TrackDetailsFragment fragment = (TrackDetailsFragment) this.target;
            Context ctx = fragment.getContext();
            if (ctx == null) {
                return;
            }
            if (fromUser) {
                TrackInterpolator interp = fragment.walkStats;
                if (interp == null) {
                    return;
                }

                // the walk stops at its next tick
                fragment.walkPaused = true;
                ViewportState v = fragment.walkState;
                fragment.updatePlayButton();

                long newTime = interp.startTime + progress * 1000;
                interp.positionAt(newTime, v);

                TextView tvWalkTime = fragment.tvDate;
                if (tvWalkTime == null) {
                    Objects2.throwUninitialized("tvWalkTime");
                    throw null;
                }

                DateFormats dateUtils = fragment.dateFormats;
                if (dateUtils == null) {
                    Objects2.throwUninitialized("dateUtils");
                    throw null;
                }
                String formatted = dateUtils.formatTime(newTime);
                tvWalkTime.setText(formatted);

                String distStr = CompassFormat.formatDistance(v.rotation, false, fragment.getDistanceValue()).format(ctx, TextSize.NORMAL);
                fragment.tvDistanceWalk.setText(distStr);

                TileMapPreviewFragment mapFrag = fragment.mapFrag;
                if (mapFrag == null) {
                    Objects2.throwUninitialized("mapFrag");
                    throw null;
                }
                ScreenTileMapView2 mapView = mapFrag.getMapView();

                // the whole file's walkPosition waits in pending: the map centres on the walked
                // position itself
                mapView.setMapCenter(v.transform);
                mapView.postInvalidate();
                fragment.updateWalkMarker((float) v.rotation);
            }
            return;
        }
        TrackAnimationController controller = (TrackAnimationController) this.target;
        TrackInterpolator interp = controller.track;
        if (fromUser && interp != null) {
            // progress is seconds offset from start; playing goes on from there
            long newTime = interp.startTime + progress * 1000L;
            controller.lastPosition = newTime;
            ViewportState v = interp.positionAt(newTime, controller.trackPoint);
            controller.subtitle = controller.animator.formatTime(v.timestamp);
            controller.title = controller.formatDistance(v.rotation);
            controller.hostActivity.onAnimationPositionChanged(v, controller.title, controller.subtitle);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        if (this.kind != 0) {
            return;
        }
        // The controls stay shown while the seek bar is held.
        ((TrackAnimationController) this.target).listener.invoke(Boolean.TRUE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (this.kind != 0) {
            return;
        }
        ((TrackAnimationController) this.target).listener.invoke(Boolean.FALSE);
    }
}

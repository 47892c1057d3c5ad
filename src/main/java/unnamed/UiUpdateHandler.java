/*
 * Runs one tick of the track walk playback on the looper it is given. Each message fills the
 * fragment's walkState from the interpolator at walkTime, then updates the time label, distance
 * text, seekbar, map centre and walk marker. It then advances walkTime by the speed multiplier
 * times 50. If the walk is paused, or the new time passes the walk's end, the loop stops and
 * keep-screen-on is released. Otherwise the next tick is posted 20 ms later through the fragment's
 * own handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.ui.MultiplyButton;

// TEMPORARY partial copy of src/pending/java/unnamed/UiUpdateHandler.java: only kind 1, the track
// details' walk ticks, until the whole file comes in (kind 0 needs PreviewFrame, which exists
// nowhere).

public final class UiUpdateHandler extends Handler {
    /**
     * Set to 1 by the only constructor; handleMessage never reads it.
     */
    public final byte kind;

    /**
     * Holds the TrackInterpolator, which handleMessage casts back; pendingData holds the
     * TrackDetailsFragment.
     */
    public final Object owner;
    public final Object pendingData;

    public UiUpdateHandler(TrackDetailsFragment fragment, TrackInterpolator interpolator, Looper looper) {
        super(looper);
        this.kind = 1;

        pendingData = fragment;
        owner = interpolator;
    }

    @Override
    public final void handleMessage(Message message) {
        Object pendingData = this.pendingData;
        Object owner = this.owner;
        TrackInterpolator trackInterpolator = (TrackInterpolator)owner;
        // Throws a NullPointerException when message is null; the message's contents are otherwise
        // unused.
        message.getClass();
        TrackDetailsFragment trackDetailsFragment = (TrackDetailsFragment)pendingData;
        final ViewportState viewportState = trackDetailsFragment.walkState;
        Context context = trackDetailsFragment.getContext();
        // A detached fragment stops the loop, because no further tick is scheduled.
        if (context == null) {
            return;
        }

        // Each required view or helper is checked here and fails through
        // Objects2.throwUninitialized if it was never set; the throw null only ends the branch for
        // the compiler.
        MultiplyButton multiplyButton = trackDetailsFragment.btSpeedMultiply;
        if (multiplyButton == null) {
            Objects2.throwUninitialized("btSpeedMultiply");
            throw null;
        }

        // Step per tick in walkTime units: a multiply factor of 4 gives 200, so at one tick per 20
        // ms the walk moves 200 every 20 ms.
        final int multFactor = multiplyButton.getMultiplyFactor() * 50;

        // Fills walkState for the current walkTime before its timestamp is formatted below.
        trackInterpolator.positionAt(trackDetailsFragment.walkTime, viewportState);

        DateFormats dateUtils = trackDetailsFragment.dateFormats;
        if (dateUtils == null) {
            Objects2.throwUninitialized("dateUtils");
            throw null;
        }
        String formatDate = dateUtils.formatTime(viewportState.timestamp);
        TextView textView = trackDetailsFragment.tvDate;
        if (textView == null) {
            Objects2.throwUninitialized("tvWalkTime");
            throw null;
        } else {
            textView.setText(formatDate);
            // Refills walkState for the same walkTime before its transform and rotation are read.
            trackInterpolator.positionAt(trackDetailsFragment.walkTime, viewportState);
            // the whole file's walkPosition (the walked point's marker on the map) waits in
            // pending: the map centres on the walked position itself
            GeoPoint4 latLon = viewportState.transform;
            // The distance text is built from walkState.rotation and the fragment's distance
            // value, then formatted at normal text size.
            CompassAngleState distanceFormatter = CompassFormat.formatDistance(viewportState.rotation, false, trackDetailsFragment.getDistanceValue());
            String delta = distanceFormatter.format(context, TextSize.NORMAL);
            trackDetailsFragment.tvDistanceWalk.setText(delta);
            trackDetailsFragment.updateSeekbar(trackDetailsFragment.walkTime);
            TileMapPreviewFragment mapFragment = trackDetailsFragment.mapFrag;
            if (mapFragment == null) {
                Objects2.throwUninitialized("mapFrag");
                throw null;
            }
            ScreenTileMapView2 mapView = mapFragment.getMapView();
            mapView.setMapCenter(latLon);
            mapView.postInvalidate();
            float rotation = (float)viewportState.rotation;
            trackDetailsFragment.updateWalkMarker(rotation);
            // walkTime advances only after this tick has drawn the old time, and timeDelta holds
            // the new value used for the end check.
            long timeDelta = trackDetailsFragment.walkTime += multFactor;
            // When paused, pending what-0 messages on this handler are dropped and no tick is
            // scheduled, so the loop ends here.
            if (trackDetailsFragment.walkPaused) {

                this.removeMessages(0);
                trackDetailsFragment.playbackRequested = false;
                trackDetailsFragment.updatePlayButton();
                View root = trackDetailsFragment.root;
                if (root == null) {
                    Objects2.throwUninitialized("root");
                    throw null;
                }
                root.setKeepScreenOn(false);

            } else {
                trackInterpolator = trackDetailsFragment.walkStats;
                long endTime = trackInterpolator.endTime;
                // Strictly greater: with endTime 10000, a walkTime of 9990 plus 50 gives 10040, so
                // the time is clamped to 10000 and playback stops; landing exactly on 10000 still
                // schedules one more tick.
                if (timeDelta > endTime) {
                    TrackInterpolator walkStats = trackDetailsFragment.walkStats;
                    long walkEnd = walkStats.endTime;
                    trackDetailsFragment.walkTime = walkEnd;
                    trackDetailsFragment.updateSeekbar(walkEnd);
                    this.removeMessages(0);
                    trackDetailsFragment.playbackRequested = false;
                    trackDetailsFragment.updatePlayButton();
                    View root = trackDetailsFragment.root;
                    if (root == null) {
                        Objects2.throwUninitialized("root");
                        throw null;
                    }
                    root.setKeepScreenOn(false);
                } else {
                    Handler tickHandler = trackDetailsFragment.handler;
                    // The next tick goes through the fragment's handler, not necessarily this one,
                    // after 20 ms.
                    tickHandler.sendEmptyMessageDelayed(0, 20);
                }
            }
        }
    }
}

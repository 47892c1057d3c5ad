/*
 * One listener class serves four seek bars, and the kind byte decides how target is cast: kind 0
 * is a track preview, 1 a radar frame animation, 2 a route walk, and any other kind a track
 * details walk. Each case acts only on changes the user makes. It moves its target to the time,
 * frame or distance the progress stands for, then refreshes labels and the map. Only kind 0 reacts
 * to touch start and stop, where it sets the preview's seeking state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Handles seek bar changes across different fragments/screens.
 *
 * This class implements the SeekBar.OnSeekBarChangeListener interface directly.
 */
public final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    /**
     * Fixed at construction; every callback uses it to choose how to cast target.
     */
    public final byte kind;

    public final Object target;

    public SeekBarChangeHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code rather than the user reach the break and do nothing.
        switch (this.kind) {
            case 0: {
                TrackPreviewFragment preview = (TrackPreviewFragment) this.target;
                seekBar.getClass();
                if (fromUser) {
                    // Seeking is flagged and beginSeek is called before the position moves, even
                    // when no interpolator is set.
                    preview.seeking = true;
                    preview.beginSeek();

                    TrackInterpolator interp = preview.interpolator;
                    ViewportState v = preview.state;
                    if (interp != null) {
                        // progress is seconds offset from start
                        long newTime = interp.startTime + progress * 1000;
                        // split writes the position for that time into the shared viewport state
                        // v, and the label and the child view then read it.
                        interp.split(newTime, v);
                        preview.position = preview.seekTimeHandler.interpolateTime(newTime);
                        String label = preview.formatLabel(v.rotation);
                        preview.label = label;
                        preview.childController.updateView(v, label, preview.position);
                    }
                    return;
                }
                break;
            }
            case 1: {
                NexradAnimController controller = (NexradAnimController) this.target;
                seekBar.getClass();
                if (fromUser) {
                    // Queued messages with what code 0 are removed from the UI handler before the
                    // jump.
                    controller.uiHandler.removeMessages(0);
                    controller.paused = false;
                    controller.updatePlayButton();
                    ArrayList frames = controller.frames;
                    if (frames == null) {
                        return;
                    }
                    // Progress is used as the frame index, and a value at or past the frame count
                    // changes nothing. Example: progress 3 shows the fourth frame and the label 4,
                    // formatted by twoDigitFormat.
                    if (progress < frames.size()) {
                        ArrayList framesRef = controller.frames;
                        framesRef.getClass();
                        Object item = framesRef.get(progress);
                        item.getClass();
                        RadarFrame frame = (RadarFrame) item;

                        TextView tv = controller.tvFrameCurrent;
                        if (tv == null) {
                            Objects2.throwUninitialized("tvFrameCurrent");
                            throw null;
                        }
                        Integer num = Integer.valueOf(progress + 1);
                        tv.setText(NexradAnimController.twoDigitFormat.format(num));

                        TextView tvDate = controller.tvDate;
                        if (tvDate == null) {
                            Objects2.throwUninitialized("dateTV");
                            throw null;
                        }
                        tvDate.setText(frame.dateText);

                        String path = frame.file.getAbsolutePath();
                        // The frame bitmap is decoded from its file on every change. decodeFile
                        // returns null when decoding fails, and the getClass check below then
                        // throws if an overlay is set.
                        Bitmap bitmap = BitmapFactory.decodeFile(path);

                        BitmapOverlay overlay = controller.tileOverlay;
                        if (overlay != null) {
                            bitmap.getClass();
                            overlay.setImage(bitmap, controller.geoBounds);
                        }

                        View mapViewRef = controller.mapView;
                        if (mapViewRef == null) {
                            Objects2.throwUninitialized("mapView");
                            throw null;
                        }
                        mapViewRef.invalidate();

                        // frameIndex records the chosen frame only after the views have been
                        // updated.
                        controller.frameIndex = progress;
                    }
                    return;
                }
                break;
            }
            case 2: {
                RouteDetailsFragment fragment = (RouteDetailsFragment) this.target;
                seekBar.getClass();
                if (fromUser) {
                    Context ctx = fragment.getContext();
                    if (ctx != null) {
                        fragment.walkFinished = true;
                        ViewportState v = fragment.elevationSample;
                        fragment.updatePlayButton();

                        // Here progress is not converted from seconds. The same number feeds
                        // seekTo, the distance label and the walk marker.
                        long newTime = progress;
                        WalkState w = fragment.walkProgress;
                        if (w != null) {
                            w.seekTo(newTime, v);
                        }

                        DecimalFormat decimalFormat = CompassFormat.decimalFormat;
                        String distStr = CompassFormat.formatDistance(newTime, false, null).describe(ctx, TextSize.NORMAL);
                        TextView tvd = fragment.tvDistanceWalk;
                        if (tvd == null) {
                            Objects2.throwUninitialized("tvWalkDist");
                            throw null;
                        }
                        tvd.setText(distStr);

                        WalkPosition pc = fragment.mapPreviewController;
                        if (pc != null) {
                            GeoPoint4 g = pc.point;
                            GeoPoint tp = v.transform;
                            g.setPosition(tp);

                            fragment.shareSampleText(v, distStr);
                            // The map moves to the walked point only while following is on or the
                            // user has not moved the map; otherwise the user's view stays.
                            if (pc.following || !pc.userMoved) {
                                TileMapPreviewFragment frag = fragment.mapPreviewFrag;
                                if (frag == null) {
                                    Objects2.throwUninitialized("mapPreviewFrag");
                                    throw null;
                                }
                                ScreenTileMapView2 mv = frag.getMapView();
                                mv.setMapCenter(g);
                            }
                        }

                        // The map is invalidated even when there is no preview controller, so
                        // mapPreviewFrag must already be set.
                        TileMapPreviewFragment frag2 = fragment.mapPreviewFrag;
                        if (frag2 == null) {
                            Objects2.throwUninitialized("mapPreviewFrag");
                            throw null;
                        }
                        frag2.invalidateMap();
                        fragment.updateWalkMarker(newTime, v);
                    }
                    return;
                }
                break;
            }
            default: {
                seekBar.getClass();

                TrackDetailsFragment fragment = (TrackDetailsFragment) this.target;
                Context ctx = fragment.getContext();
                // The context check comes before the fromUser test, so a fragment without a
                // context ignores every change.
                if (ctx == null) {
                    return;
                }
                if (fromUser) {
                    TrackInterpolator interp = fragment.interpolator;
                    if (interp == null) {
                        return;
                    }

                    // walkFinished is set before updatePlayButton, so the button update sees the
                    // new flag.
                    fragment.walkFinished = true;
                    ViewportState v = fragment.viewport;
                    fragment.updatePlayButton();

                    // Same seconds-to-milliseconds mapping as kind 0: progress 30 moves to
                    // startTime + 30000 ms, which split writes into the fragment's viewport.
                    long newTime = interp.startTime + progress * 1000;
                    interp.split(newTime, v);

                    TextView tvWalkTime = fragment.tvWalkTime;
                    if (tvWalkTime == null) {
                        Objects2.throwUninitialized("tvWalkTime");
                        throw null;
                    }

                    DateFormats dateUtils = fragment.dateUtils;
                    if (dateUtils == null) {
                        Objects2.throwUninitialized("dateUtils");
                        throw null;
                    }
                    String formatted = dateUtils.format(newTime);
                    tvWalkTime.setText(formatted);

                    WalkPosition wp = fragment.walkPosition;
                    if (wp != null) {
                        GeoPoint tp = v.transform;
                        wp.point.setPosition(tp);
                    }

                    DecimalFormat decimalFormat = CompassFormat.decimalFormat;
                    TrackDetailsOptions options = fragment.options;
                    // v.rotation is passed as the distance and formatted with the fragment's
                    // options.
                    String distStr = CompassFormat.formatDistance(v.rotation, false, options).describe(ctx, TextSize.NORMAL);
                    fragment.updateDistanceLabel(v, distStr);

                    TileMapPreviewFragment mapFrag = fragment.mapFragment;
                    if (mapFrag == null) {
                        Objects2.throwUninitialized("mapFrag");
                        throw null;
                    }
                    ScreenTileMapView2 mapView = mapFrag.getMapView();

                    WalkPosition wp2 = fragment.walkPosition;
                    // The map centres on the walk point under the same following rule as kind 2
                    // and is redrawn in either case.
                    if (wp2 != null && (wp2.following || !wp2.userMoved)) {
                        GeoPoint4 b = wp2.point;
                        mapView.setMapCenter(b);
                    }
                    mapView.postInvalidate();
                    fragment.updateWalkMarker((float) v.rotation, v);
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Only kind 0 records touches, so its seeking state is true from touch start to touch
        // stop.
        switch (this.kind) {
            case 0: {
                seekBar.getClass();
                TrackPreviewFragment preview = (TrackPreviewFragment) this.target;
                preview.seekingState.setValue(Boolean.TRUE);
                return;
            }
            default: {
                seekBar.getClass();
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0: {
                seekBar.getClass();
                TrackPreviewFragment preview = (TrackPreviewFragment) this.target;
                preview.seekingState.setValue(Boolean.FALSE);
                return;
            }
            default: {
                seekBar.getClass();
                return;
            }
        }
    }
}

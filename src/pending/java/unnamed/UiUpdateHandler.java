/*
 * Android Handler that runs one of two repeating loops, chosen by kind at construction. Kind 0,
 * built with a PreviewFrame on the main looper, polls once per second. Each poll checks the map's
 * zoom against the tile source's zoom range, the visible area against the source bounds, and
 * whether tile requests are pending, then shows the matching overlay through applyVisibility. Kind
 * 1, built with a track fragment and interpolator, runs the walk playback. Each 20 ms tick moves
 * the walk point, updates the labels, seek time and map, and stops when the walk has ended or
 * passes the interpolator's end time.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.TileMapPreviewFragment;
import com.miberen.mapapp.ui.AProgressbar;
import com.miberen.mapapp.ui.MultiplyButton;
import com.miberen.northamerica.free.R;

import java.text.DecimalFormat;

public final class UiUpdateHandler extends Handler {
    /**
     * 0 for the PreviewFrame constructor and 1 for the fragment constructor; handleMessage and
     * applyVisibility rely on owner and pendingData having the types that match it.
     */
    public final byte kind;

    /**
     * Kind 0 keeps the PreviewFrame here and a reusable GeoBounds in pendingData; kind 1 keeps the
     * TrackInterpolator here and the fragment in pendingData.
     */
    public final Object owner;
    public final Object pendingData;

    public UiUpdateHandler(PreviewFrame frame) {
        // Bound to the main looper because each poll changes views.
        super(Looper.getMainLooper());
        this.kind = 0;
        owner = frame;
        // A single GeoBounds is allocated here and refilled in place on each poll.
        pendingData = new GeoBounds();
    }

    public UiUpdateHandler(TrackDetailsFragment fragment, TrackInterpolator interpolator, Looper looper) {
        super(looper);
        this.kind = 1;

        pendingData = fragment;
        owner = interpolator;
    }

    @Override
    public final void handleMessage(Message message) {
        byte kind = this.kind;
        Object pendingData = this.pendingData;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                PreviewFrame frame = (PreviewFrame)owner;
                // Throws a NullPointerException when message is null; the message's contents are
                // otherwise unused.
                message.getClass();

                MapView3 mapView3 = frame.mapView;
                // Without a map view nothing is evaluated, but the poll still reschedules below.
                if (mapView3 != null) {
                    TileSource4 tileSource = frame.tileSource;
                    if (tileSource == null) {
                        // The first poll that finds a map view only captures its overlay, so the
                        // overlay state is first evaluated a second later.
                        frame.tileSource = mapView3.getTiledOverlay();
                    } else {

                        int currentZoom = mapView3.getZoomLevel();
                        // Inclusive range: with zooms 5 to 12, zoom 12 goes on to the bounds
                        // check, while 13 shows the no-data-at-zoom state.
                        if (currentZoom >= tileSource.getMinZoomLevel() && currentZoom <= tileSource.getMaxZoomLevel()) {
                            GeoBounds geoBounds = (GeoBounds)pendingData;
                            TileSource4 tileSource2 = frame.tileSource;
                            GeoBounds bounds;
                            boolean outOfBounds;
                            // Only a BoundedTileSource with non-null bounds can be out of view;
                            // any other source counts as covering every area.
                            if (tileSource2 instanceof BoundedTileSource && (bounds = ((BoundedTileSource)tileSource2).getBounds()) != null) {
                                ScreenTileMapView2 screenTileMapView2 = frame.mapView;
                                if (screenTileMapView2 != null) {
                                    // Refills geoBounds with the visible area; if the view is
                                    // missing, the previous poll's area is tested again.
                                    screenTileMapView2.getViewBounds(geoBounds);
                                }
                                outOfBounds = !geoBounds.intersects(bounds);
                            } else {
                                outOfBounds = false;
                            }
                            // Precedence: an area outside the bounds wins, then pending tile
                            // requests, and otherwise the overlay is hidden.
                            if (outOfBounds) {
                                applyVisibility(ViewState.NO_DATA_AT_GIVEN_BOUNDS);
                            }
                            else if (mapView3.getPendingRequestsCount() > 0) {
                                applyVisibility(ViewState.LOADING_TILES);
                            }
                            else {
                                applyVisibility(ViewState.NOT_VISIBLE);
                            }
                        }
                        else {
                            applyVisibility(ViewState.NO_DATA_AT_GIVEN_ZOOM);
                        }
                    }
                }
                // Every kind-0 message ends here, so the poll repeats each 1000 ms; the kind-0
                // path itself never cancels it.
                this.sendEmptyMessageDelayed(0, 1000);
                return;
            }
            default: {
            }
        }
        // Any kind other than 0 falls out of the switch and runs the walk tick.
        TrackInterpolator trackInterpolator = (TrackInterpolator)owner;
        message.getClass();
        TrackDetailsFragment trackDetailsFragment = (TrackDetailsFragment)pendingData;
        final ViewportState viewportState = trackDetailsFragment.viewport;
        Context context = trackDetailsFragment.getContext();
        if (context == null) {
            return;
        }

        // Without a walk position the tick ends and schedules nothing, which stops the loop.
        WalkPosition walkPosition = trackDetailsFragment.walkPosition;
        if (walkPosition == null) {
            return;
        }
        GeoPoint4 latLon = walkPosition.position;
        MultiplyButton multiplyButton = trackDetailsFragment.speedMultiplyButton;
        if (multiplyButton == null) {
            Objects2.throwUninitialized("btSpeedMultiply");
            throw null;
        }

        // Step per tick in elapsedTime units: a multiply factor of 3 gives 150.
        final int multFactor = multiplyButton.getMultiplyFactor() * 50;

        // Fills viewport for the current elapsedTime before its timestamp is formatted.
        trackInterpolator.positionAt(trackDetailsFragment.elapsedTime, viewportState);

        DateFormats dateUtils = trackDetailsFragment.dateFormats;
        if (dateUtils == null) {
            Objects2.throwUninitialized("dateUtils");
            throw null;
        }
        String formatDate = dateUtils.format(viewportState.timestamp);
        TextView textView = trackDetailsFragment.walkTimeView;
        if (textView == null) {
            Objects2.throwUninitialized("tvWalkTime");
            throw null;
        } else {
            textView.setText(formatDate);
            // Refills viewport for the same elapsedTime before its transform and rotation are
            // read.
            trackInterpolator.positionAt(trackDetailsFragment.elapsedTime, viewportState);
            // Copies the interpolated point into the walk position's own point in place, which the
            // map is then centred on.
            latLon.setPosition(viewportState.transform);
            DecimalFormat decimalFormat = CompassFormat.decimalFormat;
            // Distance text from viewport.rotation, shown in metric units or not according to
            // useMetric, and passed to setRate together with the viewport.
            CompassFormatter distanceFormatter = CompassFormat.formatDistance(viewportState.rotation, false, trackDetailsFragment.useMetric);
            String delta = distanceFormatter.format(context, TextSize.NORMAL);
            trackDetailsFragment.setRate(viewportState, delta);
            trackDetailsFragment.setTime(trackDetailsFragment.elapsedTime);
            TileMapPreviewFragment component4 = trackDetailsFragment.mapFragment;
            if (component4 == null) {
                Objects2.throwUninitialized("mapFrag");
                throw null;
            }
            ScreenTileMapView2 mapView = component4.getMapView();
            mapView.setMapCenter(latLon);
            mapView.postInvalidate();
            float rotation = (float)viewportState.rotation;
            trackDetailsFragment.setPosition(rotation, viewportState);
            // elapsedTime advances only after this tick has drawn the old time, and timeDelta
            // holds the new value.
            long timeDelta = trackDetailsFragment.elapsedTime += multFactor;
            // An ended walk drops pending what-0 messages, clears running, stops the animation and
            // releases keep-screen-on, with no further tick.
            if (trackDetailsFragment.ended) {

                this.removeMessages(0);
                trackDetailsFragment.running = false;
                trackDetailsFragment.stopAnimation();
                View root = trackDetailsFragment.root;
                if (root == null) {
                    Objects2.throwUninitialized("root");
                    throw null;
                }
                root.setKeepScreenOn(false);

            } else {
                trackInterpolator = trackDetailsFragment.interpolator;
                long endTime = trackInterpolator.endTime;
                // Strictly greater: with endTime 5000, 4980 plus 50 gives 5030, which is clamped
                // to 5000 before stopping; exactly 5000 still schedules one more tick.
                if (timeDelta > endTime) {
                    TrackInterpolator interpolator2 = trackDetailsFragment.interpolator;
                    long l8 = interpolator2.endTime;
                    trackDetailsFragment.elapsedTime = l8;
                    trackDetailsFragment.setTime(l8);
                    this.removeMessages(0);
                    trackDetailsFragment.running = false;
                    trackDetailsFragment.stopAnimation();
                    View root = trackDetailsFragment.root;
                    if (root == null) {
                        Objects2.throwUninitialized("root");
                        throw null;
                    }
                    root.setKeepScreenOn(false);
                } else {
                    Handler tickHandler = trackDetailsFragment.tickHandler;
                    // The next tick is posted 20 ms later through the fragment's tickHandler, not
                    // necessarily this handler.
                    tickHandler.sendEmptyMessageDelayed(0, 20);
                }
            }
        }
    }

    /**
     * Switches the frame's overlay to viewState; only valid for kind 0, since owner is cast to
     * PreviewFrame.
     */
    public final void applyVisibility(final ViewState viewState) {
        final PreviewFrame frame = (PreviewFrame)this.owner;
        // Does nothing when the state is unchanged, so the once-a-second poll neither restarts
        // animations nor resets views.
        if (frame.state != viewState) {
            final int ordinal = viewState.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // An ordinal above 3 calls Unreachable.fail() and returns before
                            // frame.state is updated.
                            Unreachable.fail();
                            return;
                        }
                        else {
                            // Ordinal 3: the progress bar is shown, the zoom-levels view is
                            // hidden, and the note gets the download icon and the loading text.
                            final AProgressbar progressBar = frame.progressBar;
                            if (progressBar == null) {
                                Objects2.throwUninitialized("progressbar");
                                throw null;
                            }
                            else {
                                progressBar.setVisibility(0);
                                final View zoomLevelsView = frame.zoomLevelsView;
                                if (zoomLevelsView == null) {
                                    Objects2.throwUninitialized("tvZoomLevels");
                                    throw null;
                                }
                                else {
                                    zoomLevelsView.setVisibility(View.GONE);
                                    final TextView noteView = frame.noteView;
                                    if (noteView == null) {
                                        Objects2.throwUninitialized("tvNote");
                                        throw null;
                                    }
                                    else {
                                        noteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_file_download_black_16dp, 0, 0, 0);
                                        final TextView tvNote2 = frame.noteView;
                                        if (tvNote2 == null) {
                                            Objects2.throwUninitialized("tvNote");
                                            throw null;
                                        }
                                        else {
                                            tvNote2.setText(R.string.loading_please_wait);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else {
                        // Ordinal 2: the progress bar and zoom-levels view are hidden, and the
                        // note gets the warning icon and the no-data-at-zoom text.
                        final AProgressbar progressBar2 = frame.progressBar;
                        if (progressBar2 == null) {
                            Objects2.throwUninitialized("progressbar");
                            throw null;
                        }
                        else {
                            progressBar2.setVisibility(View.GONE);
                            final View zoomLevelsView2 = frame.zoomLevelsView;
                            if (zoomLevelsView2 == null) {
                                Objects2.throwUninitialized("tvZoomLevels");
                                throw null;
                            }
                            else {
                                zoomLevelsView2.setVisibility(View.GONE);
                                final TextView noteView2 = frame.noteView;
                                if (noteView2 == null) {
                                    Objects2.throwUninitialized("tvNote");
                                    throw null;
                                }
                                else {
                                    noteView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_orange_16dp, 0, 0, 0);
                                    final TextView tvNote3 = frame.noteView;
                                    if (tvNote3 == null) {
                                        Objects2.throwUninitialized("tvNote");
                                        throw null;
                                    }
                                    else {
                                        tvNote3.setText(R.string.no_data_at_given_zoom);
                                    }
                                }
                            }
                        }
                    }
                }
                else {
                    // Ordinal 1: like ordinal 2, but the zoom-levels view is made visible.
                    final AProgressbar progressBar3 = frame.progressBar;
                    if (progressBar3 == null) {
                        Objects2.throwUninitialized("progressbar");
                        throw null;
                    }
                    else {
                        progressBar3.setVisibility(View.GONE);
                        final View zoomLevelsView3 = frame.zoomLevelsView;
                        if (zoomLevelsView3 == null) {
                            Objects2.throwUninitialized("tvZoomLevels");
                            throw null;
                        }
                        else {
                            zoomLevelsView3.setVisibility(View.VISIBLE);
                            final TextView noteView3 = frame.noteView;
                            if (noteView3 == null) {
                                Objects2.throwUninitialized("tvNote");
                                throw null;
                            }
                            else {
                                noteView3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_orange_16dp, 0, 0, 0);
                                final TextView tvNote4 = frame.noteView;
                                if (tvNote4 == null) {
                                    Objects2.throwUninitialized("tvNote");
                                    throw null;
                                }
                                else {
                                    tvNote4.setText(R.string.no_data_at_given_zoom);
                                }
                            }
                        }
                    }
                }
            }
            else {
                // Ordinal 0 hides the whole overlay root.
                final Context context = frame.getContext();
                final View rootView = frame.rootView;
                if (rootView == null) {
                    Objects2.throwUninitialized("rootView");
                    throw null;
                }
                else {
                    // Skipped when the frame has no context or the root is already GONE.
                    if (context != null && rootView.getVisibility() != View.GONE) {
                        if (rootView.isShown()) {
                            final Object tag = rootView.getTag();
                            // The tag marks a fade-out in progress, so repeated calls do not start
                            // a second one.
                            if (tag == null || !tag.equals("inFadeOut")) {
                                rootView.setTag("inFadeOut");
                                final Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
                                loadAnimation.setAnimationListener(new FadeOutListener(rootView, (byte) 1));
                                rootView.startAnimation(loadAnimation);
                            }
                        }
                        else {
                            // A root that is not on screen is hidden at once, without an
                            // animation.
                            rootView.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // frame.state still holds the previous state here, so leaving the hidden state fades
            // the root back in.
            if (frame.state == ViewState.NOT_VISIBLE) {
                final Context context2 = frame.getContext();
                final View rootView2 = frame.rootView;
                if (rootView2 == null) {
                    Objects2.throwUninitialized("rootView");
                    throw null;
                }
                else if (context2 != null && rootView2.getVisibility() != View.VISIBLE) {
                    rootView2.startAnimation(AnimationUtils.loadAnimation(context2, R.anim.fade_in));
                    rootView2.setVisibility(View.VISIBLE);
                }
            }
            // Recorded last, so the checks above compare against the old state.
            frame.state = viewState;
        }
    }

}

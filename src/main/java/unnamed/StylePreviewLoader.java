package unnamed;

import com.miberen.mapapp.ScreenTileMapView2;
import android.content.Context;
import android.location.Location;
import android.view.inputmethod.InputMethodManager;

import androidx.preference.PreferenceManager;

import com.miberen.mapapp.prefs.V11RouteStylePreferenceActivity;
import com.miberen.mapapp.prefs.V11TrackLiveStylePreferenceActivity;
import com.miberen.mapapp.prefs.V11TrackStylePreferenceActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

// TEMPORARY partial copy of src/pending/java/unnamed/StylePreviewLoader.kt: kinds 0 to 2, the route,
// live track and track style previews; the WMS capabilities, waypoint folder and ad roles wait in pending.

/**
 * Kind 0: shows the route style screen's route (its "routeId") on the preview map, or a sample
 * route when there is none, and zooms the map to it. Kind 1: the live track screen shows the track
 * being recorded (its last segment), or the sample path. Kind 2: the track style screen shows its
 * track ("trackId"), or the sample path as a track.
 */
public final class StylePreviewLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapBaseActivity act;
    public final ScreenTileMapView2 mapView;
    public final RouteDatabase routeDb;
    public final TrackDatabase trackDb;
    public final byte kind;
    public int label;
    public WmsCapsInputFragment capsFragment;
    public OnboardingStep step;
    public String capsUrl;

    /** Kind 3: reads the capabilities at url for the WMS wizard's URL page and answers its step. */
    public StylePreviewLoader(WmsCapsInputFragment fragment, OnboardingStep step, String url, Continuation continuation, byte kind) {
        super(2, continuation);
        this.act = null;
        this.mapView = null;
        this.routeDb = null;
        this.trackDb = null;
        this.capsFragment = fragment;
        this.step = step;
        this.capsUrl = url;
        this.kind = kind;
    }

    public StylePreviewLoader(V11RouteStylePreferenceActivity act, ScreenTileMapView2 mapView, RouteDatabase routeDb, Continuation continuation, byte kind) {
        super(2, continuation);
        this.act = act;
        this.mapView = mapView;
        this.routeDb = routeDb;
        this.trackDb = null;
        this.kind = kind;
    }

    public StylePreviewLoader(MapBaseActivity act, TrackDatabase trackDb, ScreenTileMapView2 mapView, Continuation continuation, byte kind) {
        super(2, continuation);
        this.act = act;
        this.mapView = mapView;
        this.routeDb = null;
        this.trackDb = trackDb;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        if (this.kind == 3) {
            return new StylePreviewLoader(this.capsFragment, this.step, this.capsUrl, continuation, this.kind);
        }
        if (this.kind != 0) {
            return new StylePreviewLoader(this.act, this.trackDb, this.mapView, continuation, this.kind);
        }
        return new StylePreviewLoader((V11RouteStylePreferenceActivity) this.act, this.mapView, this.routeDb, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StylePreviewLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.kind == 3) {
            return loadCapsInfo(result);
        }
        if (this.kind != 0) {
            return loadTrackStyle(result);
        }
        V11RouteStylePreferenceActivity act = (V11RouteStylePreferenceActivity) this.act;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The overlay is looked up by its fixed index; without it the preview shows no route.
                act.routeStyleOverlay = (RouteOverlay2) act.getMapHelper().getOverlayManager().getOverlay(10);
                this.label = 1;
                final long routeId = act.routeId;
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> loadRouteBounds(routeId), this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        GeoBounds bounds = (GeoBounds) result;
        RouteOverlay2 overlay = act.routeStyleOverlay;
        mapView.setDoDraw(true);
        if (bounds != null) {
            if (overlay != null) {
                overlay.setRouteIds(new long[]{act.routeId});
            }
        } else {
            // show fake route..
            ArrayList routePoints = FontFileLoader.samplePoints();
            if (overlay != null) {
                overlay.setRoutePoints(routePoints);
                bounds = BoundsCodec.boundsOf(routePoints);
            }
        }
        if (bounds != null) {
            mapView.setMapCenter(GeoBounds.computeCenter(bounds));
            mapView.setZoomLevel(mapView.getZoomLevelToFit(bounds));
        }
        mapView.postInvalidate();
        return Unit.INSTANCE;
    }

    /** The bounds of the stored route's points, null without a stored route. */
    private GeoBounds loadRouteBounds(long routeId) {
        if (routeId == -1L) {
            return null;
        }
        ArrayList points = routeDb.getRoutePoints(routeId);
        return points.isEmpty() ? null : BoundsCodec.boundsOf(points);
    }

    /** Kinds 1 and 2: the stored (or recorded) points on the live track or track overlay. */
    private Object loadTrackStyle(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                if (kind == 1) {
                    ((V11TrackLiveStylePreferenceActivity) act).trackLiveOverlay = (LiveTrackOverlay) act.getMapHelper().getOverlayManager().getOverlay(5);
                } else {
                    ((V11TrackStylePreferenceActivity) act).trackOverlay = (TrackOverlay) act.getMapHelper().getOverlayManager().getOverlay(3);
                }
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(), (scope, c) -> loadTrackPoints(), this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ArrayList points = (ArrayList) result;
        if (points == null || points.isEmpty()) {
            // Without stored data a sample path is shown so the style can still be previewed.
            points = new ArrayList();
            for (Object o : FontFileLoader.samplePoints()) {
                TrackPoint p = new TrackPoint();
                p.lat = ((GeoPoint4) o).latitude;
                p.lon = ((GeoPoint4) o).longitude;
                points.add(p);
            }
        }
        ArrayList geoPoints = new ArrayList();
        for (Object o : points) {
            geoPoints.add(((TrackPoint) o).toGeoPoint());
        }
        mapView.setDoDraw(true);
        if (kind == 1) {
            LiveTrackOverlay overlay = ((V11TrackLiveStylePreferenceActivity) act).trackLiveOverlay;
            if (overlay != null) {
                // The overlay keeps its points newest first; the newest point is the current one.
                overlay.points.clear();
                for (int i = points.size() - 1; i >= 0; i--) {
                    overlay.points.add(points.get(i));
                }
                overlay.lastPoint = (GeoPoint4) geoPoints.get(geoPoints.size() - 1);
            }
        } else {
            V11TrackStylePreferenceActivity trackAct = (V11TrackStylePreferenceActivity) act;
            TrackOverlay overlay = trackAct.trackOverlay;
            if (overlay != null) {
                // The color comes from the stored preference, the track resource color is the default.
                int color = PreferenceManager.getDefaultSharedPreferences(act).getInt("pref_track_style_color", act.getColor(R.color.track_blue));
                TrackInfo track = trackDb.loadTrack(trackAct.trackId);
                overlay.addTrack(track != null ? track : new TrackInfo(-1L, "", null, null, 0.0, 0L, points.size(), 1, 0L), color, points);
            }
        }
        GeoBounds bounds = BoundsCodec.boundsOf(geoPoints);
        mapView.setMapCenter(GeoBounds.computeCenter(bounds));
        mapView.setZoomLevel(mapView.getZoomLevelToFit(bounds));
        mapView.postInvalidate();
        return Unit.INSTANCE;
    }

    /** Kind 1: the last segment of the track being recorded; kind 2: the screen's track; null without. */
    private ArrayList loadTrackPoints() {
        if (kind == 1) {
            TileSource2 recording = trackDb.loadRecording();
            if (recording == null || !recording.hasData()) {
                return null;
            }
            return ((CachedSegmentList) recording.segments.get(recording.segments.size() - 1)).items;
        }
        long trackId = ((V11TrackStylePreferenceActivity) act).trackId;
        return trackId == -1L ? null : trackDb.pointsOfTrack(trackId);
    }

    /** Kind 3: the read runs where launched (IO); the page is updated on the main thread. */
    private Object loadCapsInfo(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                Object read;
                try {
                    read = ShopListenerType.readCapabilities(capsUrl);
                } catch (Exception e) {
                    read = e;
                }
                final Object caps = read;
                this.label = 1;
                if (BuildersKt.withContext(Dispatchers.getMain(), (scope, c) -> showCapsInfo(caps), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    private Unit showCapsInfo(Object caps) {
        WmsCapsInputFragment fragment = capsFragment;
        // A null result counts as a failed validation, just as an exception does.
        if (caps instanceof Capabilities) {
            fragment.tvError.setText("");
            fragment.getViewModel().setCapsUrl(capsUrl);
            fragment.getViewModel().setCapabilities((Capabilities) caps);
            // Input is marked inactive and the keyboard hidden only after a successful read,
            // so the user can correct the URL after an error.
            fragment.setInputActive(false);
            InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(fragment.etCaps.getWindowToken(), 0);
            }
            step.invoke(new ValidationResult(6, true));
        } else if (caps == null) {
            fragment.tvError.setText("CapsInfo is null");
            step.invoke(new ValidationResult(6, false));
        } else {
            Exception e = (Exception) caps;
            String msg = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.getMessage();
            StringBuilder sb = new StringBuilder(fragment.getString(R.string.error_occurred));
            if (msg != null) {
                sb.append(": ").append(msg);
            }
            fragment.tvError.setText(sb.toString());
            step.invoke(new ValidationResult(6, false));
        }
        return Unit.INSTANCE;
    }
}

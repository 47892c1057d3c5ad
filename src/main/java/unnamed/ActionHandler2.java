package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActionHandler2.java: only kind 24 (a tap on a
// row of the route instructions list shows that turn on the small map and in the route sign view),
// until the whole file comes in and replaces it. The whole file's Function is kotlin's Function1.
// The highlight of the instruction's stretch on the map's route debug overlay (NodeFeature /
// PolygonFeature from routingUtils' offset points) is left out with that overlay, which the built
// AnimatedMapViewFragment dropped; the zoom fit is GeoUtils.zoomLevelToFit (findZoomLevelAuto in
// the whole file), the zoom and centre steps ZoomStep and a moveTo step (ZoomOperation,
// CenterOperation), the bounds BoundsUtils.fromPoints (Lists.boundsOf).

import com.miberen.mapapp.AnimatedMapViewFragment;
import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.views.RouteSignView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One Function that bundles many unrelated callbacks; classId picks the behaviour and fixes what
 * types first, second and the invoke argument must have, so a mismatched pairing fails with a
 * ClassCastException at invoke time.
 */
public final class ActionHandler2 implements Function1<Object, Object> {
    public final byte classId;
    public final Object first;
    public final Object second;

    public ActionHandler2(Object obj, Object obj2, byte b) {
        this.classId = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object object) {
        if (this.classId != 24) {
            return Unit.INSTANCE;
        }
        RouteInstructionsFragment instructionsFragment = (RouteInstructionsFragment) this.first;
        AnimatedMapViewFragment mapFragment = (AnimatedMapViewFragment) this.second;
        TrackItem item7 = (TrackItem) object;
        item7.getClass();
        int startIndex = item7.intervalStart;
        int endIndex = item7.intervalEnd;
        // The bounds are inclusive: start 3 and end 5 take points 3, 4 and 5. With
        // start after end the list stays empty.
        ArrayList trackPoints = new ArrayList<>(Math.max(0, endIndex - startIndex));
        if (startIndex <= endIndex) {
            while (true) {
                ArrayList instructions = instructionsFragment.instructions;
                instructions.getClass();
                trackPoints.add(instructions.get(startIndex));
                if (startIndex == endIndex) {
                    break;
                }
                startIndex++;
            }
        }
        GeoBounds trackBounds = BoundsUtils.fromPoints(trackPoints);
        final LatLon center = GeoBounds.computeCenter(trackBounds);
        Loadable loadable = new Loadable((Callback) null);
        ArrayList operations = (ArrayList) loadable.steps;
        // The zoom is never less than 11, even for a route that spans a wide area.
        int zl = Math.max(11, GeoUtils.zoomLevelToFit(trackBounds, 320, 320));
        // A zoom step is queued only if the level changes; the centre move is always
        // queued.
        final ScreenTileMapView2 mapView = mapFragment.getMapView();
        if (zl != mapView.getZoomLevel()) {
            int currentZoom = mapView.getZoomLevel();
            operations.add(new ZoomStep(currentZoom, zl));
        }
        operations.add((Runnable) () -> mapView.moveTo(center.lat, center.lon, true));
        mapView.load(loadable);
        RouteSignView routeSignView = instructionsFragment.routeSignView;
        routeSignView.setTurnInstruction(item7);
        return Unit.INSTANCE;
    }
}

/*
 * Exercises BRouterEngine against a routing service bound under the BRouter component name in
 * Robolectric. Each test registers StandInBRouterService's binder, or marks the component
 * unbindable, then builds the engine. It idles the main looper so the service connection is
 * delivered before calculateRoutes is called. The first test stores the returned option in
 * RouteDatabase and reads back its provider, distance, points and turns; the others check the
 * option count and the message given without a service.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubs.routing.StandInBRouterService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BRouterEngineTest {
    static final ComponentName ROUTER = new ComponentName("btools.routingapp", "btools.routingapp.BRouterService");

    @Test
    public void routeThroughThreePointsIsStoredWithTurns() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(ROUTER, new StandInBRouterService().onBind(null));
        BRouterEngine engine = new BRouterEngine(app);
        // Robolectric delivers the bind callback through the main looper, so without this idle the
        // connection would not have arrived when routes are asked for.
        ShadowLooper.idleMainLooper();
        // North 0.01° then west 0.02°: about 1112 m along the meridian plus 0.02 × 111320 m × cos
        // 45.01° ≈ 1573 m along the parallel.
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.01, -110.0), new GeoPoint4(45.01, -110.02)));
        OptionalMessage answer = engine.calculateRoutes(app, (RoutingProfile) RouteTypes.ALL.get(4), points, 0, true, false, false);
        RouteOption route = (RouteOption) answer.items.get(0);

        RouteDatabase db = new RouteDatabase(app);
        route.item.name = "Drive";
        long id = db.saveRoute(route);
        RouteItem stored = db.getRouteById(id);
        assertEquals("brouter_offline", stored.provider);
        // The expected length is the sum of the two legs worked out for the points above, with 30
        // m allowed for the router's geometry.
        assertEquals(1112 + 1573, stored.distance, 30);
        assertEquals(3, db.getRoutePoints(id).size());
        ArrayList turns = db.getInstructions(id);
        assertEquals(3, turns.size());
        // Heading north and then west is a left turn at the middle point, and the instruction's
        // interval end 1 is that point's index.
        assertEquals(TurnType.TurnLeft, ((TrackItem) turns.get(1)).turnType);
        assertEquals(1, ((TrackItem) turns.get(1)).intervalEnd);
    }

    @Test
    public void alternativesAskedAfterASingleRouteAreCalculated() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(ROUTER, new StandInBRouterService().onBind(null));
        BRouterEngine engine = new BRouterEngine(app);
        ShadowLooper.idleMainLooper();
        ArrayList points = new ArrayList(Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.01, -110.0)));
        RoutingProfile profile = (RoutingProfile) RouteTypes.ALL.get(4);
        assertEquals(1, engine.calculateRoutes(app, profile, points, 0, true, false, false).items.size());
        // The same engine answers first with one option, then with three when the fourth argument
        // is 3, so the earlier single-route request does not fix the count.
        assertEquals(3, engine.calculateRoutes(app, profile, points, 3, true, false, false).items.size());
    }

    @Test
    public void withoutRoutingServiceTheMessageIsGiven() {
        Application app = RuntimeEnvironment.getApplication();
        // bindService now fails for the router component, so the engine never gets a connection.
        shadowOf(app).declareComponentUnbindable(ROUTER);
        BRouterEngine engine = new BRouterEngine(app);
        ShadowLooper.idleMainLooper();
        OptionalMessage answer = engine.calculateRoutes(app, (RoutingProfile) RouteTypes.ALL.get(0),
                Arrays.asList(new GeoPoint4(45.0, -110.0), new GeoPoint4(45.01, -110.0)), 0, true, false, false);
        // Without a service the answer is not the default kind and carries the text given to the
        // user.
        assertFalse(answer.isDefault);
        assertEquals("BRouter service not connected", answer.label);
    }
}

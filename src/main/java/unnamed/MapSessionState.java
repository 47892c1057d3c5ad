/*
 * Process-wide mutable session state kept in static fields: a pending navigation request and route
 * option, a state byte, the overlay UUID last deleted, the waypoint and route ids last added,
 * updated or removed, and sets of added and deleted waypoints and references. The two single-id
 * fields start at -1 rather than zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

public abstract class MapSessionState {
   public static UUID deletedOverlayUuid;
   public static NavigationRequest pendingRequest;
   public static RouteOption pendingRouteOption;
   public static byte state;
   public static ArrayList removedWaypointIds;
   public static long updatedWaypointId = -1L;
   public static ArrayList removedRouteIds;
   public static long addedWaypointId = -1L;
   public static final HashSet addedWaypoints = new HashSet();
   public static final HashSet deletedWaypoints = new HashSet();
   public static final HashSet addedReferences = new HashSet();
   public static final HashSet removedReferences = new HashSet();
}

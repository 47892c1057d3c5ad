package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

/**
 * Hand-off values between the map and the screens it starts, applied by the map on its next resume
 * (-1 and null mean nothing pending). Partial copy: pendingRequest comes with NavigationRequest.
 */
public abstract class MapSessionState {
   public static UUID deletedOverlayUuid;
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

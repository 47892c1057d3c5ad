package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

public abstract class MapSessionState {
   public static UUID sessionId;
   public static NavigationRequest navigationRequest;
   public static RouteOption routeOption;
   public static byte state;
   public static ArrayList startList;
   public static long startTimeMillis = -1L;
   public static ArrayList endList;
   public static long endTimeMillis = -1L;
   public static final HashSet pendingKeys = new HashSet();
   public static final HashSet activeKeys = new HashSet();
   public static final HashSet failedKeys = new HashSet();
   public static final HashSet doneKeys = new HashSet();
}

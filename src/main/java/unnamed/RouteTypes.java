/*
 * Supplies the fixed set of five routing profiles and turns short turn codes into TurnType values.
 * Each profile pairs a routing type, a vehicle string and a label looked up through CM with an
 * icon and a profile name, and ALL keeps them in array order from walking to car. parseTurnType
 * switches on the string's hash and then confirms with equals, so a different string with a
 * colliding hash cannot match a case.
 */
package unnamed;

import com.miberen.mapapp.CM;
import com.miberen.northamerica.free.R;

import java.util.List;

public abstract class RouteTypes {
    public static final List ALL;

    static {
        // The array order becomes the order of ALL: index 0 walking, 1 hiking, 2 cycling, 3
        // mountain bike, 4 car.
        RoutingProfile[] profiles = new RoutingProfile[5];
        CM cm = CM.INSTANCE;
        RoutingProfile walking = new RoutingProfile(RoutingType.FootWalking, "foot", cm.getString("foot"));
        walking.setIcon(R.drawable.ic_bt_routetype_walk_state);
        walking.profileName = "shortest";
        profiles[0] = walking;
        RoutingProfile hiking = new RoutingProfile(RoutingType.FootHiking, "foot", cm.getString("hike"));
        hiking.setIcon(R.drawable.ic_bt_routetype_hike);
        hiking.profileName = "hiking-mountain";
        profiles[1] = hiking;
        RoutingProfile cycling = new RoutingProfile(RoutingType.CyclingRegular, "bicycle", cm.getString("bicycle"));
        cycling.setIcon(R.drawable.ic_bt_routetype_bike_state);
        cycling.profileName = "fastbike-verylowtraffic";
        profiles[2] = cycling;
        RoutingProfile mountainBike = new RoutingProfile(RoutingType.CyclingMountain, "bicycle", cm.getString("mtb"));
        mountainBike.setIcon(R.drawable.ic_bt_routetype_bike_mtb);
        mountainBike.profileName = "trekking";
        profiles[3] = mountainBike;
        RoutingProfile car = new RoutingProfile(RoutingType.DrivingCar, "motorcar", cm.getString("car"));
        car.setIcon(R.drawable.ic_bt_routetype_car);
        car.profileName = "car-eco";
        profiles[4] = car;
        // Arrays.asList gives a fixed-size list backed by the array, so adding or removing
        // profiles through ALL throws.
        ALL = java.util.Arrays.asList(profiles);
    }

    /**
     * A null code throws on hashCode; an empty string hashes to 0, matches no case and returns
     * Undefined.
     */
    public static final TurnType parseTurnType(String str) {
        switch (str.hashCode()) {
            // Example: "TL" hashes to 84*31+76 = 2680, the equals check passes and TurnLeft is
            // returned.
            case 67:
                if (str.equals("C")) {
                    return TurnType.Continue;
                }
                break;
            case 2401:
                if (str.equals("KL")) {
                    return TurnType.KeepLeft;
                }
                break;
            case 2407:
                if (str.equals("KR")) {
                    return TurnType.KeepRight;
                }
                break;
            case 2519994:
                if (str.equals("RNDB")) {
                    return TurnType.UseRoundabout;
                }
                break;
            case 2584515:
                if (str.equals("TSHL")) {
                    return TurnType.TurnSharpLeft;
                }
                break;
            case 2584521:
                if (str.equals("TSHR")) {
                    return TurnType.TurnSharpRight;
                }
                break;
            case 2584639:
                if (str.equals("TSLL")) {
                    return TurnType.TurnSlightLeft;
                }
                break;
            case 2584645:
                if (str.equals("TSLR")) {
                    return TurnType.TurnSlightRight;
                }
                break;
            case 2680:
                if (str.equals("TL")) {
                    return TurnType.TurnLeft;
                }
                break;
            case 2686:
                if (str.equals("TR")) {
                    return TurnType.TurnRight;
                }
                break;
            case 2689:
                if (str.equals("TU")) {
                    return TurnType.UTurn;
                }
                break;
            case 83351:
                if (str.equals("TRU")) {
                    return TurnType.UTurnRight;
                }
                break;
            case 2423011:
                if (str.equals("OFFR")) {
                    return TurnType.OffRoute;
                }
                break;
        }
        // Codes that matched no case but begin with RNDB, such as "RNDB2", still map to
        // UseRoundabout; anything else is Undefined.
        return str.startsWith("RNDB") ? TurnType.UseRoundabout : TurnType.Undefined;
    }
}

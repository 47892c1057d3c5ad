package unnamed;

/**
 * Turn of a route instruction. The routes table stores the ordinal, so the order is fixed; code
 * equals the ordinal (11 and 12 are the roundabouts, which carry an exit number and angle).
 */
public enum TurnType {
    Undefined,
    Continue,
    TurnLeft,
    TurnSlightLeft,
    TurnSharpLeft,
    TurnRight,
    TurnSlightRight,
    TurnSharpRight,
    KeepLeft,
    KeepRight,
    ViaReached,
    UseRoundabout,
    UseRoundaboutLeft,
    UTurn,
    UTurnRight,
    Finish,
    OffRoute,
    Depart,
    HeadNorth,
    HeadEast,
    HeadSouth,
    HeadWest;

    public final byte code = (byte) ordinal();

    /** The turn as shown and spoken ("Turn left"), or null for an undefined turn. */
    public String describe(android.content.Context context) {
        if (this == Undefined) {
            return null;
        }
        String[] names = context.getResources().getStringArray(com.miberen.northamerica.free.R.array.turn_type_descriptions);
        return names[ordinal()];
    }
}

/*
 * Protocol message with two optional int fields, whose presence is tracked in bitField0, and a
 * one-of slot whose valueCase_ says which message it holds. The static setters write fields
 * directly, and newBuilder starts from the registered default instance.
 */
package unnamed;

public final class ProtoState extends MessageBase {
    private static final ProtoState DEFAULT_INSTANCE = new ProtoState();
    private int bitField0;
    private Object value;
    private int ranked_;
    private int source_;
    private int valueCase_ = 0;

    static {
        MessageBase.registerDefaultInstance(ProtoState.class, DEFAULT_INSTANCE);
    }

    public static void setRank(ProtoState state, int i) {
        // Stores one less than the argument, so 3 is stored as 2. Bit 1 marks the field as set.
        state.ranked_ = i - 1;
        state.bitField0 |= 1;
    }

    public static ProtoStateBuilder newBuilder() {
        return (ProtoStateBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSource(ProtoState state, Source source) {
        state.source_ = source.number;
        state.bitField0 |= 2;
    }

    public static void setRouteRequest(ProtoState state, RouteDetails details) {
        // Both one-of setters share value, so setting one replaces the other. valueCase_ is 4 for
        // RouteDetails and 3 for RouteResponse.
        state.value = details;
        state.valueCase_ = 4;
    }

    public static void setRouteResponse(ProtoState state, RouteResponse response) {
        state.value = response;
        state.valueCase_ = 3;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Requests are numbered from 1: 1 returns byte 1, 3 returns the MessageInfo table, 4 a new
        // message, 5 a builder and 6 the default instance.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoStateBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoState();
            }
            Object[] objArr = {"", "", "", "", EnumVerifiers.RANK, RouteInfo.class, RouteResponse.class, RouteDetails.class, "", EnumVerifiers.SOURCE};
            ProtoState defaultInstance = DEFAULT_INSTANCE;
            return new MessageInfo(defaultInstance, "", objArr);
        }
        return (byte) 1;
    }

    public final RouteDetails getRouteDetails() {
        if (this.valueCase_ == 4) {
            return (RouteDetails) this.value;
        }
        // Returns a default instance rather than null when the one-of holds anything else.
        return RouteDetails.getDefaultInstance();
    }
}

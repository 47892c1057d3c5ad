/*
 * Protobuf-style enum of member origins whose getValue returns the wire number 0 to 3, stored as a
 * byte.
 */
package unnamed;

public enum MemberOrigin implements ProtoEnum {
    DECLARATION(0),
    FAKE_OVERRIDE(1),
    DELEGATION(2),
    SYNTHESIZED(3);
    public final byte value;

    private MemberOrigin(int n2) {
        this.value = (byte)n2;
    }

    @Override
    public final int getValue() {
        return this.value;
    }

}

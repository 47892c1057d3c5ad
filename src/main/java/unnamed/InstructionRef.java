package unnamed;

/**
 * Which end of its segment a route's instructions refer to; code is what the routes table stores
 * in instrRef.
 */
public enum InstructionRef {
    StartSegment("start"),
    EndSegment("end");

    public final String code;

    InstructionRef(String code) {
        this.code = code;
    }
}

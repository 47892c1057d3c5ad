/*
 * Three message states, each storing its ordinal position 0, 1 or 2 as a byte code; CODE_17 is a
 * shared ResourceHelper built from 17.
 */
package unnamed;

public enum MessageState {
    Unread(0),
    Read(1),
    Deleted(2);

    public static final ResourceHelper CODE_17 = new ResourceHelper(
            (byte) 17
    );
    public final byte code;

    MessageState(int code) {
        this.code = (byte) code;
    }
}

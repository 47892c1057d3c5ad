/*
 * Download and Copy modes; copyMode is true only for Copy, whose value is nonzero.
 */
package unnamed;

public enum TransferType {
    Download(0),
    Copy(1);

    public static final EmptyMarker PARSER = new EmptyMarker((byte) 10);
    public final boolean copyMode;

    TransferType(int value) {
        this.copyMode = value != 0;
    }
}

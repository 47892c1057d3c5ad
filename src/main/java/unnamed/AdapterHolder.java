package unnamed;

/** Per-view helper state chosen by kind; 19 belongs to a scalable image view's touch handling. */
public final class AdapterHolder {
    public final byte kind;
    public Object value;

    public AdapterHolder(byte kind) {
        this.kind = kind;
        if (kind == 19) {
            // The 3x3 matrix values read back from a view's matrix.
            value = new float[9];
        }
    }
}

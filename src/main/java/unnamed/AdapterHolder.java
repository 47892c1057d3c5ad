package unnamed;

/** Per-view helper state chosen by kind; 19 belongs to a scalable image view's touch handling. */
public final class AdapterHolder {
    public final byte kind;

    public AdapterHolder(byte kind) {
        this.kind = kind;
    }
}

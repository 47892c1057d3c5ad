package unnamed;

/** Listener object chosen by kind; kind 4 is the map view's rotation snap (set while snapping to north is on). */
public final class Initializer {
    public final Object target;
    public final byte kind;

    public Initializer(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}

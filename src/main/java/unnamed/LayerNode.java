package unnamed;

/** A float a zoom animation updates from frame to frame: the scale applied so far. */
public final class LayerNode {
    public float value;
}

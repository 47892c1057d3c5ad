package unnamed;

/** A helper a screen holds, told apart by its kind (AddLocalCacheLayerFragment holds kind 16). */
public final class TaggedHelper {
    public final byte kind;

    public TaggedHelper(byte kind) {
        this.kind = kind;
    }
}

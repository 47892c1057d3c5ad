/*
 * Pairs a value with the tracks read from its owner at construction.
 */
package unnamed;

public final class ValueHolder5 implements TypedValue {
    public final Object value;
    public PlaybackTracks type;

    public ValueHolder5(Object value, TrackOwner type) {
        this.value = value;
        // The tracks field is read once, so later changes to the owner's field are not seen.
        this.type = type.tracks;
    }

    @Override
    public final PlaybackTracks getType() {
        return this.type;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}

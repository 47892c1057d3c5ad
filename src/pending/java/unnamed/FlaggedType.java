/*
 * FlaggableType whose isFlagged returns false unless an implementer overrides it.
 */
package unnamed;

public interface FlaggedType extends FlaggableType {
    @Override
    default boolean isFlagged() {
        return false;
    }
}

/*
 * Wraps one char as a value node whose equality and hash follow the char alone.
 */
package unnamed;

public final class CharacterValue extends ValueNode {
    public final char value;

    public CharacterValue(char value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        // Boxes the char.
        return Character.valueOf(this.value);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CharacterValue)) {
            return false;
        }
        CharacterValue otherCharValue = (CharacterValue) other;
        // Two instances holding the same char are equal, matching hashCode.
        return this.value == otherCharValue.value;
    }

    @Override
    public final int hashCode() {
        return Character.hashCode(this.value);
    }
}

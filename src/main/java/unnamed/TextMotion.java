/*
 * A value holding a mode number and an animated flag, with two shared constants: STATIC (2, false)
 * and ANIMATED (1, true). equals and hashCode compare both fields. toString names whichever
 * constant the value equals.
 */
package unnamed;

public final class TextMotion {
    public final int mode;
    public final boolean animated;
    public static final TextMotion STATIC = new TextMotion(2, false);
    public static final TextMotion ANIMATED = new TextMotion(1, true);

    public TextMotion(int mode, boolean animated) {
        this.mode = mode;
        this.animated = animated;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TextMotion)) {
            return false;
        } else {
            TextMotion other = (TextMotion) o;
            if (mode != other.mode) {
                return false;
            } else {
                return animated == other.animated;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(mode);
        result = result * 31 + Boolean.hashCode(animated);
        return result;
    }

    @Override
    public final String toString() {
        // Compares by value, so new TextMotion(2, false) also prints "TextMotion.Static".
        if (equals(STATIC)) {
            return "TextMotion.Static";
        }
        if (equals(ANIMATED)) {
            return "TextMotion.Animated";
        }
        // Any other pair, such as (1, false) or (2, true), prints "Invalid".
        return "Invalid";
    }
}

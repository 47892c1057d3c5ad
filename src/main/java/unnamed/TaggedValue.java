/*
 * Immutable pair of a string tag and an int value, built on top of ModifierUtils.
 */
package unnamed;

public final class TaggedValue extends ModifierUtils {

    public final String tag;

    public final int value;

    public TaggedValue(String str, int i) {
        this.tag = str;
        this.value = i;
    }
}

/*
 * Immutable holder for a single string, set once in the constructor.
 */
package unnamed;

public final class NamedValue2 {
    public final String text;

    public NamedValue2(String str) {
        this.text = str;
    }
}

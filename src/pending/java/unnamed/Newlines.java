/*
 * newline comes from StringTransforms.fromCodePoint, and doubleNewline joins newline, a literal
 * "\n" and newline.
 */
package unnamed;

public abstract class Newlines {

    public static final String newline;

    public static final String doubleNewline;

    static {
        newline = StringTransforms.fromCodePoint(10, "");
        doubleNewline = ConcatHelpers.concat3(newline, "\n", newline);
    }
}

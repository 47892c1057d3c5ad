package unnamed;

import java.util.regex.Pattern;

/**
 * Auxiliary class hosting information about text styling options.
 */
public final class TextStyleOptions {

    /** Pattern matching runs of whitespace. */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

    /** Options for auto / none. */
    public static final OptionSet AUTO_OR_NONE = OptionSet.of(2,"auto", "none");

    /** Options for the emphasis mark style. */
    public static final OptionSet EMPHASIS_MARKS = OptionSet.of(3,"dot", "sesame", "circle");

    /** Options for fill style. */
    public static final OptionSet FILL_STYLES = OptionSet.of(2, "filled", "open");

    /** Options for the position. */
    public static final OptionSet POSITIONS = OptionSet.of(3,"after", "before", "outside");

    public final int width;

    /**
     * Narrowed to a byte, so values outside -128 to 127 wrap.
     */
    public final byte kind;

    public final int size;

    /**
     * Holds a width, a kind and a size. The kind is stored as a byte.
     */
    public TextStyleOptions(int width, int kind, int size) {
        this.width = width;
        this.kind = (byte)kind;
        this.size = size;
    }

}

package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.regex.Pattern;

/**
 * Auxiliary class hosting information about text styling options.
 */
public final class TextStyleOptions {

    /** Pattern matching runs of whitespace. */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

    /** Options for auto / none. */
    public static final ImmutableSet AUTO_OR_NONE = ImmutableSet.of("auto", "none");

    /** Options for the emphasis mark style. */
    public static final ImmutableSet EMPHASIS_MARKS = ImmutableSet.of("dot", "sesame", "circle");

    /** Options for fill style. */
    public static final ImmutableSet FILL_STYLES = ImmutableSet.of("filled", "open");

    /** Options for the position. */
    public static final ImmutableSet POSITIONS = ImmutableSet.of("after", "before", "outside");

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

/*
 * Holds an immutable pair of packed text-unit values: the indent of the first line and the indent
 * of the lines after it. It offers value equality and a readable toString.
 */
package unnamed;

/**
 * Indentation of the first line and of the lines after it.
 */
public final class TextIndent {
    /**
     * Both indents are zero, converted through JsonUtils.intToFixed.
     */
    public static final TextIndent ZERO = new TextIndent(JsonUtils.intToFixed(0), JsonUtils.intToFixed(0));

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextIndent)) return false;
        TextIndent that = (TextIndent) other;
        // Each indent is compared through TextUnitUtils.isSame rather than with ==.
        if (!TextUnitUtils.isSame(firstLine, that.firstLine)) return false;
        if (!TextUnitUtils.isSame(restLine, that.restLine)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        TextUnitType[] textUnitTypeArr = TextUnitUtils.types;
        // The hash is 31 × hash(firstLine) + hash(restLine).
        int firstLineHash = Long.hashCode(firstLine) * 31;
        return Long.hashCode(restLine) + firstLineHash;
    }

    @Override
    public final String toString() {
        return StringConcat.concat("TextIndent(firstLine=", TextUnitUtils.format(firstLine), ", restLine=", TextUnitUtils.format(restLine), ")");
    }

    /**
     * The TextUnit of the first line
     */
    public final long firstLine;
    /**
     * The TextUnit of lines after the first
     */
    public final long restLine;

}

/*
 * Gives block parsers shared defaults that subclasses override. Containment and line acceptance
 * are true only for a ContainerParser, and isTable is true only for a TableBlockParser.
 * tryBlockQuote recognizes a '>' marker as a continuation of the current block.
 */
package unnamed;

public abstract class BlockParser {
    public void prepareContinuation(InlineContext context) {
    }

    public abstract Node2 createNode();

    public boolean canContain(Node2 node) {
        return this instanceof ContainerParser;
    }

    public boolean isTable() {
        return this instanceof TableBlockParser;
    }

    public boolean acceptsLines() {
        return this instanceof ContainerParser;
    }

    /**
     * Returns null when the line is indented four or more columns or its first non-space char is
     * not '>'. Otherwise the new column moves past the marker and one following tab or space. For
     * example, with column 0 and indent 2, "  > a" gives 2 + 2 = 4, or 3 when no space follows.
     */
    public BlockContinuation tryBlockQuote(ParserState state) {
        int nextNonSpaceIndex = state.nextNonSpaceIndex;
        String line = state.line;
        if (state.indent < 4 && nextNonSpaceIndex < line.length() && line.charAt(nextNonSpaceIndex) == '>') {
            int column = state.column + state.indent;
            int newColumn = column + 1;
            String currentLine = state.line;
            nextNonSpaceIndex++;
            // An optional tab or space after the '>' marker belongs to the marker.
            if (nextNonSpaceIndex < currentLine.length()) {
                char next = currentLine.charAt(nextNonSpaceIndex);
                if (next == '\t' || next == ' ') {
                    newColumn = column + 2;
                }
            }
            return new BlockContinuation(-1, newColumn, false);
        }
        return null;
    }

    public void addLine(CharSequence line) {
    }

    public void closeBlock() {
    }
}

/*
 * Pairs an alignment value with an AnsiText; the int alignment is cast to a byte, so only its low
 * eight bits are kept.
 */
package unnamed;

public final class Cell {
    public final byte alignment;
    public final AnsiText text;

    public Cell(int alignment, AnsiText ansiText) {
        this.alignment = (byte) alignment;
        this.text = ansiText;
    }

    @Override
    public final String toString() {
        return "Cell{alignment=" + this.alignment + ", text=" + this.text + "}";
    }
}

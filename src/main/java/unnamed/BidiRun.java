/*
 * Immutable run of text positions from start to end, with a right-to-left flag. Two runs are equal
 * only when all three fields match, and the hash and string forms use the same three fields.
 */
package unnamed;

public final class BidiRun {
    public final int start;
    public final int end;
    public final boolean isRtl;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BidiRun)) return false;

        BidiRun that = (BidiRun) other;
        if (this.start != that.start) return false;
        if (this.end != that.end) return false;
        return this.isRtl == that.isRtl;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.start);

        // Uses the 31-multiplier hash pattern: start 2, end 5 and isRtl true give (2*31+5)*31+1231
        // = 3308.
        result = (result * 31) + Integer.hashCode(this.end);
        return result * 31 + Boolean.hashCode(this.isRtl);
    }

    @Override
    public String toString() {
        return "BidiRun(start=" + this.start + ", end=" + this.end + ", isRtl=" + this.isRtl + ")";
    }
}

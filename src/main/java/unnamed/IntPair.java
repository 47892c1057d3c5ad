package unnamed;

public final class IntPair {

    /** The first element of the pair. */
    public final int first;
    /** The second element of the pair. */
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

}

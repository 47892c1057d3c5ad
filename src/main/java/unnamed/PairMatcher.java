package unnamed;

public interface PairMatcher {


    Object getFirst();


    Object getSecond();


    /**
     * True only when both values equal the pair by equals. e1 and e2 must be non-null.
     */
    default boolean matches(Object e1, Object e2) {
        return e1.equals(this.getFirst()) && e2.equals(this.getSecond());
    }
}

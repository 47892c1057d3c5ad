package unnamed;

public interface PairMatcher {


    Object getFirst();


    Object getSecond();


    /**
     * True only when both values equal the pair by equals. first and second must be non-null.
     */
    default boolean matches(Object first, Object second) {
        return first.equals(this.getFirst()) && second.equals(this.getSecond());
    }
}

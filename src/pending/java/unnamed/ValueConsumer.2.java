package unnamed;

/**
 * Takes one value and returns nothing.
 */
public interface ValueConsumer {
    void accept(Object obj);
}

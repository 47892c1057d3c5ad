package unnamed;

/**
 * Consumer that discards every value it receives.
 */
public final class ObjectConsumer implements Consumer2 {

    @Override
    public final void accept(Object obj) {
        // The value is ignored.
    }
}

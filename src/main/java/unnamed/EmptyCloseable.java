/*
 * Shared AutoCloseable whose close does nothing, offered as the single INSTANCE.
 */
package unnamed;

public final class EmptyCloseable implements AutoCloseable {

    public static final EmptyCloseable INSTANCE = new EmptyCloseable();

    @Override
    public final void close() {
    }
}

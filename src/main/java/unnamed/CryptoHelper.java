/*
 * Each public method always throws instead of returning: an IOException, a NoSuchElementException
 * or an UnsupportedOperationException.
 */
package unnamed;

import java.io.IOException;

/** Raises checked I/O failures from code that declares none. */
public final class CryptoHelper {

    private CryptoHelper() {
    }

    public static void throwIoException(String message) {
        // With RuntimeException as the type argument, the compiler treats the throw as unchecked.
        // The cast is erased at runtime, so the IOException itself propagates.
        CryptoHelper.<RuntimeException>sneakyThrow(new IOException(message));
    }

    public static void throwNoSuchElement() {
        throw new java.util.NoSuchElementException();
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

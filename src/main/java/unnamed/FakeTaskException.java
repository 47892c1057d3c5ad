/*
 * Unchecked exception that carries a message and, optionally, the cause it wraps.
 */
package unnamed;

public final class FakeTaskException extends RuntimeException {

    public FakeTaskException(String msg) {
        super(msg);
    }

    public FakeTaskException(String msg, Throwable cause) {
        super(msg, cause);
    }
}

/*
 * Checked exception that can be raised on its own or wrapping an underlying cause.
 */
package unnamed;

public final class ConfigException extends Exception {
    public ConfigException() {
        super();
    }

    public ConfigException(Throwable error) {
        super (error);
    }
}

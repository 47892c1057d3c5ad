/*
 * Tile exception that passes a status code, a cause and an optional message to its superclass.
 */
package unnamed;

public final class TileLoadException extends TileException {
    public TileLoadException(int statusCode, Exception e) {
        super(statusCode, e);
    }

    public TileLoadException(String message, Exception e, int statusCode) {
        super(message, e, statusCode);
    }
}

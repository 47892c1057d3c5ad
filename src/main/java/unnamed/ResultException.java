/*
 * Exception built from a status code and message, or from a message and cause, both passed
 * straight to the base class.
 */
package unnamed;

public class ResultException extends BaseException {

    public ResultException(int statusCode, String msg) {
        super(statusCode, msg);
    }

    public ResultException(String msg, Throwable cause) {
        super(msg, cause);
    }
}

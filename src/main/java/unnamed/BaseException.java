/*
 * Checked exception that carries a one-byte code: 1 when wrapping a cause, otherwise the given int
 * narrowed to a byte.
 */
package unnamed;

public class BaseException extends Exception
{
    public final byte code;
    
    public BaseException(final String s, final Throwable t) {
        super(s, t);
        this.code = 1;
    }
    
    public BaseException(final int b, final String s) {
        super(s);
        this.code = (byte)b;
    }
    
    public BaseException(final int b) {
        this.code = (byte)b;
    }
}

/*
 * IOException with message-only and message-and-cause constructors, plus a public boolean flag
 * that both leave false.
 */
package unnamed;

import java.io.IOException;

public class NetworkIoException extends IOException
{
    public boolean flag;
    
    public NetworkIoException(final String s) {
        super(s);
    }
    
    public NetworkIoException(final String s, final Throwable t) {
        super(s, t);
    }
}

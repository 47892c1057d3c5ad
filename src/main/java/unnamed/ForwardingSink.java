/*
 * Passes every write, flush, close and timeout call to the Sink given at construction, so a
 * subclass overrides only the calls it needs to act on.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public abstract class ForwardingSink implements Sink {
    
    public final Sink delegate;

    public ForwardingSink(Sink byteSink) {
        this.delegate = byteSink;
    }

    @Override 
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override 
    public void close() throws IOException {
        this.delegate.close();
    }

    @Override 
    public void flush() throws IOException {
        this.delegate.flush();
    }

    @Override 
    public final String toString() {
        // Prints the subclass's simple name with the delegate's own text in parentheses.
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }

    @Override 
    public void write(Buffer buffer2, long j) throws IOException {
        this.delegate.write(buffer2, j);
    }
}

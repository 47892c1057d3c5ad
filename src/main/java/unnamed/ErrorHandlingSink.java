/*
 * Wraps an Okio sink so that I/O failures go to a callback instead of being thrown. After the
 * first failed write or flush, later writes drop their bytes and flushes do nothing, while close
 * still reaches the wrapped sink.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.functions.Function1;
import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class ErrorHandlingSink extends ForwardingSink {
    public final Function1 onException;
    /**
     * Set by the first failure in write, flush or close, and never cleared.
     */
    public boolean hasErrors;

    public ErrorHandlingSink(final Sink byteSink, final Function1 onException) {
        super(byteSink);
        byteSink.getClass();
        this.onException = onException;
    }

    @Override
    public final void write(final Buffer buffer2, final long n) throws IOException {
        buffer2.getClass();
        if (this.hasErrors) {
            // Skipping consumes the n bytes from the source buffer, so the caller sees them as
            // written even though they are dropped.
            buffer2.skip(n);
            return;
        }
        try {
            this.delegate().write(buffer2, n);
        }
        catch (IOException onException) {
            this.hasErrors = true;
            this.onException.invoke(onException);
        }
    }

    @Override
    public final void flush() {
        if (this.hasErrors) {
            return;
        }
        try {
            super.flush();
        }
        catch (IOException onException) {
            this.hasErrors = true;
            this.onException.invoke(onException);
        }
    }

    @Override
    public final void close() {
        // close does not check hasErrors, so the wrapped sink is always asked to close.
        try {
            super.close();
        }
        catch (IOException onException) {
            this.hasErrors = true;
            this.onException.invoke(onException);
        }
    }
}

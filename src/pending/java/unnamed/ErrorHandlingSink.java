package unnamed;

import java.io.IOException;

/**
 * Reports the first IOException to onException and then silently drops later writes and flushes
 * instead of throwing them.
 */
public final class ErrorHandlingSink extends DelegatingSink {
    public final SingleArgFunction onException;
    public boolean hasErrors;

    public ErrorHandlingSink(final ByteSink byteSink, final SingleArgFunction onException) {
        super(byteSink);
        byteSink.getClass();
        this.onException = onException;
    }

    @Override
    public final void write(final Buffer2 buffer2, final long n) {
        buffer2.getClass();
        if (this.hasErrors) {
            // After a failure the bytes are still consumed from the buffer, so the caller sees
            // them as written.
            buffer2.skip(n);
            return;
        }
        try {
            this.delegate.write(buffer2, n);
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
        // Close is attempted even after an earlier error, and its failure also goes to
        // onException.
        try {
            super.close();
        }
        catch (IOException onException) {
            this.hasErrors = true;
            this.onException.invoke(onException);
        }
    }
}

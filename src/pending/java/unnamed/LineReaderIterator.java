/*
 * Iterates over the lines of a buffered reader, reading one line ahead in hasNext and handing it
 * out in next. pendingLine holds that read-ahead line. exhausted records the end of input, so the
 * reader is not read again. Lines are read-only.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;

public final class LineReaderIterator implements Iterator, ResettableIterator {
    public String pendingLine;
    public boolean exhausted;
    public final ReaderHolder source;

    public LineReaderIterator(ReaderHolder source) {
        this.source = source;
    }
    @Override
    public final boolean hasNext() {
        try {
            String line = this.pendingLine;
            if (line == null && !this.exhausted) {
                // A checked IOException from readLine leaves through sneakyThrow without being
                // declared.
                line = ((BufferedReader)this.source.reader).readLine();
                this.pendingLine = line;
                if (line == null) {
                    this.exhausted = true;
                }
            }

            return line != null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    @Override
    public final Object next() {
        if (this.hasNext()) {
            String line = this.pendingLine;
            // Clearing the pending line makes the following hasNext read a fresh line.
            this.pendingLine = null;
            line.getClass();
            return line;
        } else {
            LogUtils.throwNoSuchElement();
            return null;
        }
    }
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

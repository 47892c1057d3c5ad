/*
 * Counts bytes read through a wrapped source against an exact expected length. A capped instance
 * never reads past the limit and reports end of stream there. An uncapped one reads freely but
 * fails once the count passes the limit. In both modes, ending before the limit or going over it
 * throws IOException, and sneakyThrow lets read pass on checked exceptions without declaring them.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class BoundedSource extends ForwardingSource {

    public final boolean capped;

    public final long limit;
    /**
     * Running total of bytes the delegate returned; end-of-stream results are never added.
     */
    public long bytesRead;

    public BoundedSource(Source delegate, long limit, boolean capped) {
        super(delegate);
        this.limit = limit;
        this.capped = capped;
    }

    @Override
    public long read(final Buffer sink,
            final long byteCount) {
        try {
            sink.getClass();
            long cappedReadCount = byteCount;
            // Being already past the limit can only happen uncapped; a zero-byte read is then
            // requested and the check below throws again.
            if (bytesRead > limit) {
                // already beyond limit
                cappedReadCount = 0L;
            } else if (capped) {
                long remaining = limit - bytesRead;
                if (remaining == 0L) {
                    return -1;
                }
                // Example: limit 10, bytesRead 8, a request of 8192 reads at most 2.
                cappedReadCount = Math.min(byteCount, remaining);
            }

            long delegateReadCount = delegate().read(sink, cappedReadCount);
            if (delegateReadCount != -1L) {
                bytesRead += delegateReadCount;
            }

            // Ending exactly at the limit returns -1 normally; ending short of it or passing it
            // throws.
            if ((bytesRead < limit && delegateReadCount == -1L) || bytesRead > limit) {
                // Before throwing, the excess is cut from the end of the sink. Example: limit 10
                // and total 13 keep all but the sink's last 3 bytes.
                if (delegateReadCount > 0L && bytesRead > limit) {
                    long bytesOverLimit = bytesRead - limit;
                    // first move everything to a temporary buffer
                    Buffer tempBuffer = new Buffer();
                    tempBuffer.writeAll(sink);
                    sink.write(tempBuffer, tempBuffer.size()
                            - bytesOverLimit); // now move back the bytes that were within the limit
                    tempBuffer.clear();
                }
                throw new IOException("expected " + limit + " bytes but got " + bytesRead);
            }

            return delegateReadCount;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

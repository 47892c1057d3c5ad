/*
 * Sink wrapper whose close runs at most once. The closed flag on the shared state is tested and
 * set under the cache lock, so only the first caller closes the wrapped sink and commits the
 * editor, both outside the lock.
 */
package unnamed;

public final class OnceClosingStream extends ForwardingSink {
    public final CacheLock cache;
    public final ErrorTask state;


    public OnceClosingStream(CacheLock cache, ErrorTask state, ByteSink sink) {
        super(sink);

        this.cache = cache;
        this.state = state;
    }

    @Override
    public void close() {
        CacheLock cache = this.cache;
        ErrorTask state = this.state;

        synchronized(cache) {

            boolean closed = state.closed;

            if(closed) {
                return;
            }

            state.closed = true;
        }

        super.close();
        CacheEditor target = (CacheEditor)state.target;
        target.commit();
    }
}

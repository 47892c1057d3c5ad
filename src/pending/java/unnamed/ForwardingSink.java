package unnamed;

public abstract class ForwardingSink implements ByteSink {
    
    public final ByteSink delegate;

    public ForwardingSink(ByteSink byteSink) {
        this.delegate = byteSink;
    }

    @Override 
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override 
    public void close() {
        this.delegate.close();
    }

    @Override 
    public void flush() {
        this.delegate.flush();
    }

    @Override 
    public final String toString() {
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }

    @Override 
    public void write(Buffer2 buffer2, long j) {
        this.delegate.write(buffer2, j);
    }
}

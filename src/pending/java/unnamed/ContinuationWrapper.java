/*
 * Wraps a Continuation so it reports a chosen context in place of the delegate's own, while each
 * resume goes straight to the delegate. The caller frame is the delegate itself when it is a
 * StackFrame and null otherwise, which ends a frame walk at this point.
 */
package unnamed;

public final class ContinuationWrapper implements Continuation, StackFrame {
    
    public final Continuation delegate;
    
    public final MapCacheRecord context;

    public ContinuationWrapper( Continuation continuation, MapCacheRecord mapCacheRecord ) {
        this.delegate = continuation;
        this.context = mapCacheRecord;
    }

    @Override 
    public final StackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if( continuation instanceof StackFrame ) {
            return (StackFrame) continuation;
        }
        return null;
    }

    @Override 
    public final MapCacheRecord getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith( Object obj ) {
        this.delegate.resumeWith( obj );
    }
}

/*
 * Wraps another ExecutableFuture and forwards listener registration, cancellation, status queries
 * and both get calls to it unchanged. It also carries a value and a description, and toString
 * formats the description with this wrapper's identity hash.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class NamedFuture implements ExecutableFuture {

    public final ExecutableFuture delegate;
    public final String description;
    public final Object value;

    public NamedFuture(Object obj, String str, ExecutableFuture future) {
        this.value = obj;
        this.description = str;
        this.delegate = future;
    }

    @Override
    public void addListener(Runnable runnable, Executor executor) {
        this.delegate.addListener(runnable, executor);
    }

    @Override
    public boolean cancel(boolean z) {
        return this.delegate.cancel(z);
    }

    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return this.delegate.get();
    }

    @Override
    public Object get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.get(j, timeUnit);
    }

    @Override
    public String toString() {
        int identityHashCode = System.identityHashCode(this);
        // For example, description "load" and identity hash 12345 give "load@12345"; the hash
        // belongs to this wrapper, not to the delegate.
        return this.description + '@' + identityHashCode;
    }
}

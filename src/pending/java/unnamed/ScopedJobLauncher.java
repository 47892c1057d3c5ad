/*
 * Keeps at most one job reference, launched from block in a scope built from the given context and
 * this launcher. e() cancels any earlier job and launches a new one, and a() and d() cancel the
 * job and clear it. As a context element it forwards uncaught errors to the handler keyed tm1.u in
 * its own context.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class ScopedJobLauncher implements wg5, v21 {
    public final r21 context;
    public final v92 block;
    public p66 job;
    public final g01 scope;

    public ScopedJobLauncher(r21 context, v92 block) {
        this.context = context;
        this.block = block;
        this.scope = gy3.b(context.y(this));
    }

    @Override
    public final p21 A(q21 key) {
        return d71.y(this, key);
    }

    @Override
    public final void a() {
        // a() and d() have the same body. Clearing the field after cancelling lets the next e()
        // start with nothing to cancel.
        g63 current = this.job;
        if (current != null) {
            current.z(new d62((byte) 1));
        }
        this.job = null;
    }

    @Override
    public final void d() {
        g63 current = this.job;
        if (current != null) {
            current.z(new d62((byte) 1));
        }
        this.job = null;
    }

    @Override
    public final void e() {
        g63 current = this.job;
        if (current != null) {
            CancellationException cancellationException = new CancellationException("Old job was still running!");
            cancellationException.initCause(null);
            // The old job is cancelled before the replacement is stored, so only the newest job
            // stays referenced.
            current.c(cancellationException);
        }
        this.job = j61.s(this.scope, null, null, this.block, 3);
    }

    @Override
    public final q21 getKey() {
        return tm1.u;
    }

    @Override
    public final void i(r21 coroutineContext, Throwable th) throws Throwable {
        // If the failing context holds an xv0, fv2.E is called first. The error then goes to the
        // parent handler, or is rethrown when the launcher's context has none.
        xv0 handler = (xv0) coroutineContext.A(xv0.b);
        if (handler != null) {
            fv2.E(th, new mg(handler, this, (byte) 16));
        }
        v21 parentHandler = (v21) this.context.A(tm1.u);
        if (parentHandler == null) {
            throw th;
        }
        parentHandler.i(coroutineContext, th);
    }

    @Override
    public final Object m(v92 operation, Object initial) {
        return operation.o(initial, this);
    }

    @Override
    public final r21 p(q21 key) {
        return d71.l0(this, key);
    }

    @Override
    public final r21 y(r21 other) {
        return d71.r0(this, other);
    }
}

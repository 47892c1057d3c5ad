/*
 * Wraps an upstream flow. Collecting it collects upstream through an ah built from this object, a
 * fresh holder and the downstream collector.
 */
package unnamed;

public final class CollectingFlow implements f22 {
    public final v92 action;
    public final f22 upstream;
    public final h92 transform;

    public CollectingFlow(f22 upstream, h92 transform, v92 action) {
        this.upstream = upstream;
        this.transform = transform;
        this.action = action;
    }

    @Override
    public final Object a(g22 collector, i01 continuation) {
        // Each collection gets its own holder seeded with s85.r, so separate collections share no
        // state.
        oe5 previous = new oe5();
        previous.a = s85.r;
        Object result = this.upstream.a(new ah(this, previous, collector), continuation);
        // A suspension marker from upstream passes straight up. Otherwise the call completes with
        // t47.a.
        if (result == c31.COROUTINE_SUSPENDED) {
            return result;
        }
        return t47.a;
    }
}

/*
 * Coroutine body that sends an HTTP DELETE for an id through the cache service's client. Kind 0
 * targets baseUrl/cancel/id, and kind 1 or any other targets baseUrl/cleanup/id. invoke builds a
 * fresh copy through create with the given continuation and runs its invokeSuspend at once.
 * invokeSuspend enqueues the request and returns Unit without waiting, so the outcome reaches only
 * the callback object passed to enqueue.
 */
package unnamed;

public final class CacheDeleteAction extends SuspendLambda implements Function2 {
    public final String $id;
    public final CacheService this$0;
    public final byte kind;

    /**
     * super(2, continuation) runs after the fields are set; 2 is the arity SuspendLambda takes.
     */
    public CacheDeleteAction(final CacheService this$0, final String $id, final Continuation continuation, byte kind) {
        this.kind = kind;
        this.this$0 = this$0;
        this.$id = $id;
        super(2, continuation);
    }

    @Override
    public final Continuation create(final Continuation continuation, final Object o) {
        final byte kind = this.kind;
        final String $id = this.$id;
        final CacheService this$0 = this.this$0;
        return switch (kind) {
            case 0 -> {
                // A copy of kind 0 stays 0, and any other kind becomes 1, which takes the same
                // cleanup branch.
                yield (Continuation) new CacheDeleteAction(this$0, $id, continuation, (byte) 0);
            }
            default -> {
                yield (Continuation) new CacheDeleteAction(this$0, $id, continuation, (byte) 1);
            }
        };
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final byte kind = this.kind;
        final Unit instance = Unit.INSTANCE;
        final ContentSource source = (ContentSource) o;
        final Continuation continuation = (Continuation) o2;
        switch (kind) {
            case 0: {
                ((CacheDeleteAction) this.create(continuation, source)).invokeSuspend(instance);
                return instance;
            }
            default: {
                ((CacheDeleteAction) this.create(continuation, source)).invokeSuspend(instance);
                return instance;
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final byte kind = this.kind;
        final Unit instance = Unit.INSTANCE;
        final String $id = this.$id;
        final CacheService this$0 = this.this$0;
        switch (kind) {
            case 0: {
                // Throws if the resumed value is a failed Result, before any request is built.
                ResultUtil.throwOnFailure(o);
                final HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder((byte) 16);
                // E.g. id 42 gives baseUrl followed by /cancel/42; the id is inserted without
                // encoding.
                httpRequestBuilder.url(this$0.baseUrl + "/cancel/" + $id);
                httpRequestBuilder.method("DELETE", RawBody.DEFAULT_CACHE);
                final SharedFlowHolder client = this$0.flowHolder;
                client.getClass();
                // The response goes to a KindMapper built with the id; nothing here waits for it.
                new RequestCall(client, new HttpRequest(httpRequestBuilder)).enqueue(new KindMapper($id));
                return instance;
            }
            default: {
                ResultUtil.throwOnFailure(o);
                final HttpRequestBuilder httpRequestBuilder2 = new HttpRequestBuilder((byte) 16);
                httpRequestBuilder2.url(this$0.baseUrl + "/cleanup/" + $id);
                httpRequestBuilder2.method("DELETE", RawBody.DEFAULT_CACHE);
                final SharedFlowHolder client2 = this$0.flowHolder;
                client2.getClass();
                // Cleanup responses go to a GeoUtils callback holding the id.
                new RequestCall(client2, new HttpRequest(httpRequestBuilder2)).enqueue(new GeoUtils($id));
                return instance;
            }
        }
    }
}

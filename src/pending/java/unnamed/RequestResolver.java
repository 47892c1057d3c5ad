/*
 * Resolves a request by taking its target and passing it to the subclass's resolve; it also holds
 * a shared NetworkTimeUtils.
 */
package unnamed;

public abstract class RequestResolver extends ResolverBase {
    public static final NetworkTimeUtils defaultInstance = new NetworkTimeUtils((byte) 14);

    @Override
    public final Resolution resolveRequest(Request2 request2) {
        return resolve(request2.getTarget());
    }

    public abstract Resolution resolve(RequestTarget requestTarget);
}

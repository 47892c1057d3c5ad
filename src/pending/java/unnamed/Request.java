/*
 * Pairs a bounds provider with a continuation and renders both as debug text, reading the current
 * bounds anew on each call.
 */
package unnamed;

public final class Request {
    public final BoundsProvider bounds;
    public final Continuation2 continuation;
    
    public Request(BoundsProvider bounds, Continuation2 continuation) {
        this.bounds = bounds;
        this.continuation = continuation;
    }
    
    @Override
    public final String toString() {
        // Text is built only when the continuation's context has no entry for
        // EmptyBase.EMPTY_CONSTANT; otherwise StateChecks.fail runs and null is returned.
        if (this.continuation.context.lookup(EmptyBase.EMPTY_CONSTANT) == null) {
            StringBuilder stringBuilder = new StringBuilder("Request@");
            Radix.check(16);
            // The hash is printed in base 16, so a hash code of 255 gives "Request@ff(".
            stringBuilder.append(Integer.toString(hashCode(), 16));
            stringBuilder.append("(currentBounds()=");
            stringBuilder.append(this.bounds.current());
            stringBuilder.append(", continuation=");
            stringBuilder.append(this.continuation);
            stringBuilder.append(')');
            return stringBuilder.toString();
        }
        StateChecks.fail();
        return null;
    }
}

/*
 * Abstract matcher that tests whether it supports an object and then yields that object's
 * continuations.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class Matcher2 {
    public abstract boolean supports(ObjectPool2 obj);

    public abstract Continuation[] resolveLayers(ObjectPool2 obj);
}

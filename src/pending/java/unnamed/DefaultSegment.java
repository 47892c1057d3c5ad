/*
 * Concrete AbstractAdapter subclass that adds nothing and uses inherited behavior unchanged.
 */
package unnamed;

public final class DefaultSegment extends AbstractAdapter {
}

/*
 * Mutable holder pairing a StateHolder reference with a long value.
 */
package unnamed;

public final class BoundState2 extends ComposableLambdas {
    public StateHolder holder;
    public long value;
}

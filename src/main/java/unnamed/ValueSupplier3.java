/*
 * Single-method supplier that returns an untyped value on each call.
 */
package unnamed;

public interface ValueSupplier3 {
    Object get();
}

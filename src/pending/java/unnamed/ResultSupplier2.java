/*
 * Declares a single get method that returns a Context2.
 */
package unnamed;

public interface ResultSupplier2 {
    Context2 get();
}

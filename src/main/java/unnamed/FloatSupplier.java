/*
 * Supplies a float value on demand through one no-argument method.
 */
package unnamed;

public interface FloatSupplier {
    public float get();
}

/*
 * Mutable holder for a single BundleBuilder reference, read and replaced directly.
 */
package unnamed;

public final class ValueHolder {

    public BundleBuilder value;
}

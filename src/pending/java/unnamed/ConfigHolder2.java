/*
 * Mutable holder for a single Callback3 reference, null until it is assigned.
 */
package unnamed;

public final class ConfigHolder2 {
    public Callback3 delegate;
}

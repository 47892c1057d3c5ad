/*
 * Mutable holder for a primary and a secondary callback, both public and null until assigned.
 */
package unnamed;

public final class CallbackPair {
    public PrimaryCallback primary;
    public SecondaryCallback secondary;
}

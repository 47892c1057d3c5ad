/*
 * Tagging interface: it adds no members to ExecutableFuture.
 */
package unnamed;

public abstract interface Marker extends ExecutableFuture {
}

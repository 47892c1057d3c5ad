/*
 * Subclasses SharedUtils without adding members.
 */
package unnamed;

public final class PlaceholderWrapper extends SharedUtils {
}

/*
 * Marker interface that adds no members to HolderBase.
 */
package unnamed;

public interface ValueHolder6 extends HolderBase {
}

/*
 * Marker interface that only extends NodeOwner and adds no members.
 */
package unnamed;

public interface ReadableSource extends NodeOwner {
}

/*
 * Supplies a ValueSnapshot on demand through its single getValue method.
 */
package unnamed;

public interface ValueSource {
    ValueSnapshot getValue();
}

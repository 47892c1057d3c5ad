/*
 * Two kinds that tell a single item apart from a whole layer.
 */
package unnamed;

public enum LayerKind {
    ITEM,
    LAYER;
}

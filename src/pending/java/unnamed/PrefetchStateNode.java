package unnamed;

/**
 * Modifier node holding a prefetch state; its trace name is the traversal key other nodes search
 * for.
 */
public final class PrefetchStateNode extends ModifierNode2 implements NestedScrollNodeMarker {
    public CachedDetailItem prefetchState;

    @Override
    public final Object getTraceName() {
        return "androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode";
    }
}

package unnamed;

import java.util.LinkedHashMap;

/**
 * Backs the state with a LinkedHashMap, so entries iterate in insertion order.
 */
public final class MapBackedState extends CloseableRegistry {
    public final LinkedHashMap map = new LinkedHashMap<>();
}

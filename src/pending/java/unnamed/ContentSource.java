package unnamed;

/**
 * Supplies the cache record that content is drawn from.
 */
public interface ContentSource {
    MapCacheRecord getContent();
}

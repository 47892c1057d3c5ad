/*
 * Base for tasks built from a CacheKey4: the key goes to RunnableTask, and each subclass supplies
 * handle(TileProvider, MapViewControl).
 */
package unnamed;

public abstract class AbstractHandler extends RunnableTask implements TileDataSource {
    public abstract void handle(TileProvider responseBuilder, MapViewControl backend);

    public AbstractHandler(CacheKey4 key) {
        super(key);
    }
}

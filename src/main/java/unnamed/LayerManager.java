package unnamed;

/**
 * The app's layer manager as the map screens hold it (LayerDatabaseHelper.getDatabaseHelper); the
 * layer database behind it is LayerDao, which callers cast to.
 */
public interface LayerManager {
}

/*
 * Plain mutable holder with no behaviour; all fields are read and written directly.
 */
package unnamed;

public final class SessionState {

    public AppComponent dataSource;

    public AdLoadContext listener;

    public long timestamp;
    public AbstractComponentHolder cacheEntry;
}

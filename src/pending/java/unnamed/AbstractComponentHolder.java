/*
 * Base for components whose stores, adapter, listener and holders all come from one SplitState,
 * each cast to its concrete type in the constructor. release clears the adapter and unregisters
 * this holder from the network holder; onStop only forwards to the lifecycle holder.
 */
package unnamed;

public abstract class AbstractComponentHolder implements ComponentLifecycle {

    public final RouteStore routeStore;

    public final TrackStore trackStore;

    public final CacheStore cacheStore;

    public final SetBackedAdapter adapter;

    public final SettingsStore settingsStore;

    public final InfoProvider infoProvider;

    public final BaseListener listener;

    public final NetworkHolder networkHolder;

    public final LifecycleHolder lifecycleHolder;
    
    /**
     * Each cast throws ClassCastException if the matching SplitState field holds a different type,
     * so a mismatched dependency fails at construction.
     */
    public AbstractComponentHolder(SplitState dependencies) {
        this.routeStore = (RouteStore) dependencies.routeStore;
        this.trackStore = (TrackStore) dependencies.trackStore;
        this.cacheStore = (CacheStore) dependencies.cacheStore;
        this.adapter = (SetBackedAdapter) dependencies.adapter;
        this.settingsStore = (SettingsStore) dependencies.settingsStore;
        this.infoProvider = (InfoProvider) dependencies.infoProvider;
        this.listener = (BaseListener) dependencies.listener;
        this.networkHolder = (NetworkHolder) dependencies.networkHolder;
        this.lifecycleHolder = (LifecycleHolder) dependencies.lifecycleHolder;
    }

    /**
     * Not final, so subclasses can extend it; the adapter is cleared before this holder is removed
     * from networkHolder.
     */
    public void release() {
        this.adapter.clear();
        this.networkHolder.remove(this);
    }

    @Override
    public final void onStop() {
        this.lifecycleHolder.stop();
    }
}

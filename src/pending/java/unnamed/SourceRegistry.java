/*
 * Composite source that keeps child sources by Integer id and forwards lifecycle calls to all of
 * them. addSource wraps each child with a SourceWrapper and an EventForwarder, attaches forwarding
 * listeners and prepares the child against this registry's timeline. enableSources, disableSources
 * and releaseSources each walk every entry, and release also detaches the listeners and empties
 * the map. The handler must be set before addSource, and subclasses supply onSourceCreated and
 * resolveTimeline.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class SourceRegistry extends PrimaryPeriod {

    /**
     * Maps each id to its SourceEntry, which holds the child source, its wrapper and its event
     * forwarder.
     */
    public final HashMap sourcesById;

    /**
     * Used to deliver forwarded events, and required to be non-null by addSource.
     */
    public Handler handler;
    public TimelineListener listener;

    public SourceRegistry() {
        sourcesById = new HashMap<>();
    }

    public abstract void onSourceCreated(final Integer id,
                                         final PrimaryPeriod source,
                                         final SourceEventListener listener);

    /**
     * Optional hook with an empty default; subclasses may override it.
     */
    public void onSourceAdded(final Integer id) {

    }

    public void onSourceTimeChanged(final Integer id, final long time) {

    }
    public abstract Allocator resolveTimeline(final Integer id, final Allocator timeline);

    @Override
    public final void enableSources() {
        for (SourceEntry entry : (Collection<SourceEntry>) sourcesById.values()) {
            entry.source.enable(entry.wrapper);
        }
    }

    @Override
    public final void disableSources() {
        for (SourceEntry entry : (Collection<SourceEntry>) sourcesById.values()) {
            entry.source.disable(entry.wrapper);
        }
    }

    @Override
    public void releaseSources() {
        for (SourceEntry entry : (Collection<SourceEntry>) sourcesById.values()) {
            entry.source.releaseSource(entry.wrapper);
            entry.source.removeEventListener(entry.forwarder);
            entry.source.removeDrmListener(entry.forwarder);
        }
        // Emptying the map after release means later enable and disable calls reach nothing, and
        // the same ids can be added again.
        sourcesById.clear();
    }

    public final void addSource(final Integer id, final PrimaryPeriod source) {

        // A repeated id is rejected before anything is created or registered.
        GlobalState.checkArgument(!sourcesById.containsKey(id));

        SourceWrapper wrapper = new SourceWrapper(this, id);
        EventForwarder forwarder = new EventForwarder(this, id);
        sourcesById.put(id, new SourceEntry(source, wrapper, forwarder));

        // Throws a NullPointerException if handler was never set, before the listener is bound to
        // it.
        handler.getClass();
        ListenerRegistry listeners = source.listeners;
        ForwardingListener forwardingListener = new ForwardingListener(handler, forwarder);
        ((CopyOnWriteArrayList) listeners.entries).add(forwardingListener);

        handler.getClass();
        LoadListenerRegistry loadListeners = source.loadListeners;
        LoadForwarder loadForwarder = new LoadForwarder(forwarder);
        ((CopyOnWriteArrayList) loadListeners.entries).add(loadForwarder);

        // The inherited timeline must be present, since the child is prepared against it.
        GlobalState.checkNotNull(timeline);
        // The wrapper passed here identifies the child by id in later enable, disable and release
        // calls.
        source.prepareSource(wrapper, listener, timeline);

        // With no active sources the new child is disabled at once.
        if (activeSources.isEmpty()) {

            source.disable(wrapper);
        }
    }
}

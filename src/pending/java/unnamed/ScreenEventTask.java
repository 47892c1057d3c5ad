/*
 * Runs one of three measurement tasks chosen by taskType, and the untyped target and extra fields
 * mean different things for each type. Type 0 records a screen change. Type 1 logs an event
 * through an EventSink. Any other type logs a screen_view event through a ScreenStore.
 */
package unnamed;

import android.os.Bundle;

public final class ScreenEventTask implements Runnable {

    public final byte taskType;

    public final Object target;
    public final Object extra2;
    public final Object extra3;
    public final Object extra4;
    public final long extra5;

    @Override
    public void run() {
        switch(this.taskType) {
            case 0: {
                ((MeasurementFlagValues) MeasurementFlags.INSTANCE.supplier.get()).getClass();
                // The screen flag picks where the change is kept: when it is enabled, the key and
                // ScreenInfo live on the MeasurementEngine; otherwise only the key is kept on the
                // ScreenStore.
                boolean enabled = ((ServiceHolder) this.target).measurement.getConfig().isFlagEnabled(null, FeatureFlags2.SCREEN_FLAG);
                String screenName = (String) this.extra2;
                if (enabled) {
                    // With no screen name, the key is claimed only when none is set or it already
                    // matches, so current "A" with key "B" leaves "A". With a name, the key is
                    // always overwritten.
                    if (screenName == null) {
                        MeasurementEngine engine = ((ServiceHolder) this.target).measurement;
                        String key = (String) this.extra3;
                        engine.getScheduler().checkOnWorkerThread();
                        String current = engine.screenKey;
                        if (current == null || current.equals(key)) {
                            engine.screenKey = key;
                            // A nameless update that claims the key also clears any ScreenInfo
                            // stored before.
                            engine.screenInfo = null;
                        }
                    } else {
                        // The ScreenInfo is built from extra5, extra4 and the screen name.
                        ScreenInfo info = new ScreenInfo(this.extra5, (String) this.extra4, screenName);
                        MeasurementEngine engine = ((ServiceHolder) this.target).measurement;
                        String key = (String) this.extra3;
                        engine.getScheduler().checkOnWorkerThread();
                        String current = engine.screenKey;
                        if (current != null) {
                            current.equals(key);
                        }
                        engine.screenKey = key;
                        engine.screenInfo = info;
                    }
                } else {
                    ServiceHolder holder = (ServiceHolder) this.target;
                    if (screenName == null) {
                        ScreenStore store = holder.measurement.runtime.screenStore;
                        ExecutorHolder.checkInitialized(store);
                        String key = (String) this.extra3;
                        store.checkOnWorkerThread();
                        // On this path the store's own lock guards currentScreen, while the engine
                        // fields above are changed without a lock.
                        synchronized (store) {
                            String current = store.currentScreen;
                            if (current == null || current.equals(key)) {
                                store.currentScreen = key;
                            }
                        }
                    } else {
                        ScreenStore store = holder.measurement.runtime.screenStore;
                        ExecutorHolder.checkInitialized(store);
                        String key = (String) this.extra3;
                        store.checkOnWorkerThread();
                        synchronized (store) {
                            String current = store.currentScreen;
                            if (current != null) {
                                current.equals(key);
                            }
                            store.currentScreen = key;
                        }
                    }
                }
                return;
            }
            case 1: {
                EventSink sink = (EventSink) this.target;
                String name = (String) this.extra2;
                String origin = (String) this.extra3;
                Object value = this.extra4;
                // For type 1, extra2 is the name, extra3 the origin and extra4 the value, and
                // extra5 is passed first.
                sink.logEvent(this.extra5, value, name, origin);
                return;
            }
            default: {
                ScreenStore store = (ScreenStore) this.target;
                Bundle params = (Bundle) this.extra2;
                ScreenInfo screenInfo = (ScreenInfo) this.extra3;
                ScreenInfo lastScreenInfo = (ScreenInfo) this.extra4;
                long timestamp = this.extra5;
                // screen_name and screen_class are taken out of the bundle before it becomes the
                // screen_view event's parameters.
                params.remove("screen_name");
                params.remove("screen_class");
                EventQueue queue = ((ExecutorHolder) store.owner).queue;
                ExecutorHolder.checkNotNull(queue);
                // logScreen receives both ScreenInfo values, the timestamp from extra5, true and
                // the new event.
                store.logScreen(screenInfo, lastScreenInfo, timestamp, true, queue.createEvent(null, "screen_view", params, null, false));
                return;
            }
        }

    }

    /**
     * taskType comes last, and run casts target and the extras according to it.
     */
    public ScreenEventTask(Object target, Object extra2, Object extra3, Object extra4, long extra5, byte taskType) {
        super();
        this.taskType = taskType;
        this.target = target; this.extra2 = extra2; this.extra3 = extra3; this.extra4 = extra4;
        this.extra5 = extra5;
    }

}

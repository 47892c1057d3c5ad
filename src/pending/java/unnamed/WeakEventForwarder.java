/*
 * Forwards events to an EventHost held through a weak reference, so the forwarder does not keep
 * the host alive. After the host is collected, events are ignored. Mode 0 acts only when the
 * eventName parameter matches the literal in the check; every other mode acts on all events.
 * Acting means marking the host's tracker and, when the Flags2.PA setting is on, logging through
 * the sink and flushing if a parameter is non-empty.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakEventForwarder implements EventHandler {
    public final byte mode;
    public final WeakReference target;

    public WeakEventForwarder(EventHost host, byte mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.target = new WeakReference(host);
                break;
            default:
                this.target = new WeakReference(host);
        }
    }

    @Override
    public final void handleEvent(Object source, Map params) {
        byte mode = this.mode;
        Reference target = this.target;
        EventHost host;
        switch (mode) {
            case 0:
                // get returns null once the host has been garbage collected.
                host = (EventHost) target.get();
                if (host != null) {
                    EventSink sink = host.sink;
                    // equals is called on the literal, so a missing eventName (null) just fails to
                    // match and throws nothing.
                    if ("".equals((String) params.get("eventName"))) {
                        host.tracker.markEvent();

                        ExperimentFlag flag = Flags2.PA;
                        // The cached value is unboxed, so read must return a non-null Boolean.
                        if ((boolean) ConfigStore.settings.cache.read(flag)) {
                            sink.logEvent();
                            // TextUtils.isEmpty treats null as empty, so a missing parameter skips
                            // the flush.
                            if (!TextUtils.isEmpty((CharSequence) params.get(""))) {
                                sink.flush();
                            }
                        }
                    }
                }
                break;
            default:
                host = (EventHost) target.get();
                if (host != null) {
                    EventSink sink = host.sink;
                    // The tracker is marked for every event here, whether or not the flag allows
                    // logging.
                    host.tracker.markEvent();

                    ExperimentFlag flag = Flags2.PA;
                    if ((boolean) ConfigStore.settings.cache.read(flag)) {
                        sink.logEvent();
                        if (!TextUtils.isEmpty((CharSequence) params.get(""))) {
                            sink.flush();
                        }
                    }
                }
        }

    }
}

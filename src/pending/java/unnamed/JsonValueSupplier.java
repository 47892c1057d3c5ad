/*
 * Provides one of two values held by a DiscardTask: kind 0 gives its JSON object, and any other
 * kind gives its event sender. Each value is checked non-null by Checks.checkProvidesNotNull
 * before it is returned.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonValueSupplier implements Provider3 {
    public final byte kind;
    public final DiscardTask task;

    public JsonValueSupplier(DiscardTask task, byte b) {
        this.kind = b;
        this.task = task;
    }

    @Override
    public final Object get() {
        DiscardTask task = this.task;
        switch (this.kind) {
            case 0:
                JSONObject json = (JSONObject) task.json;
                Checks.checkProvidesNotNull(json);
                return json;
            default:
                EventSender eventSender = (EventSender) task.eventSender;
                Checks.checkProvidesNotNull(eventSender);
                return eventSender;
        }
    }
}

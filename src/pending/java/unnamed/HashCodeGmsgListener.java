/*
 * Handles an event by running a deferred task on the holder's executor, but only when the map's
 * "hashCode" entry is non-empty and equals the holder's expected hash. Both kinds behave the same
 * except for the task kind passed: 21 for kind 0 and 22 for any other kind. A null map, an empty
 * hash or a mismatch does nothing.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public final class HashCodeGmsgListener implements EventHandler {
    public final byte switching_field;
    public final HashCodeHolder this$0;

    public HashCodeGmsgListener(HashCodeHolder hashCodeHolder, byte kind) {
        this.switching_field = kind;
        this.this$0 = hashCodeHolder;
    }

    @Override // unnamed.EventHandler
    public final void handleEvent(Object obj, Map map) {
        switch (this.switching_field) {
            case 0:
                if (map != null) {
                    // The entry must be a String; any other type throws ClassCastException.
                    String str = (String) map.get("hashCode");
                    if (!TextUtils.isEmpty(str) && str.equals(this.this$0.expectedHash)) {
                        this.this$0.executor.execute(new DeferredTask2(this, (byte) 21));
                        return;
                    }
                    return;
                }
                return;
            default:
                if (map != null) {
                    String str2 = (String) map.get("hashCode");
                    if (!TextUtils.isEmpty(str2) && str2.equals(this.this$0.expectedHash)) {
                        this.this$0.executor.execute(new DeferredTask2(this, (byte) 22));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

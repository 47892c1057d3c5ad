/*
 * Consumer whose kind decides where an accepted value goes. Kinds 0–3 store it as a named
 * parameter on a DiscardTask target. Every other kind wraps the value as a String under "mediaUrl"
 * in a new Bundle and hands it to a BundleListener target.
 */
package unnamed;

import android.os.Bundle;

import java.util.function.Consumer;

public final class EventDispatcher implements Consumer {

    public final byte kind;
    public final Object target;

    /**
     * The target's type must match the kind: a DiscardTask for 0–3, a BundleListener otherwise.
     */
    public EventDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // Kind 0 expects a Long and stores its decimal text, for example 42L becomes "42".
                String ts = Long.toString((Long) value);
                ((DiscardTask) target).putParam("plaay_ts", ts);
                break;
            }
            case 1: {
                String link = (String) value;
                DiscardTask discardTask = (DiscardTask) target;
                // Kinds 1 and 3 both write the "gqi" parameter, so whichever runs last wins.
                discardTask.putParam("gqi", link);
                break;
            }
            case 2: {
                String action = (String) value;
                DiscardTask discardTask = (DiscardTask) target;
                discardTask.putParam("action", action);
                break;
            }
            case 3: {
                String gqi = (String) value;
                DiscardTask discardTask = (DiscardTask) target;
                discardTask.putParam("gqi", gqi);
                break;
            }
            default: {
                String mediaUrl = (String) value;
                // A fresh Bundle is built for each call, so listeners never share one instance.
                Bundle bundle = new Bundle();
                bundle.putString("mediaUrl", mediaUrl);
                ((BundleListener) target).onBundle(bundle);
                break;
            }
        }
    }
}

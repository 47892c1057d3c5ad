/*
 * Sends the JSON held by a SignalData through the shared AdsRuntime reporter, along with the
 * request id, the settings' target and the context given at construction.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class JsonSender implements PendingAction {
    public final byte type;
    public final Context appContext;
    public final SignalData payload;
    public final SenderSettings settings;
    public final VersionInfo request;

    public JsonSender(Context context, VersionInfo request, SignalData payload, SenderSettings settings, byte type) {
        this.type = type;
        this.appContext = context;
        this.request = request;
        this.payload = payload;
        this.settings = settings;
    }

    @Override
    public final void send() {
        // Type 0 and every other value make the same report call, so type does not change what is
        // sent; the JSON object is turned into text when send() runs, not at construction.
        switch (this.type) {
            case 0: {
                JsonReporter reporter = AdsRuntime.instance.reporter;
                JSONObject object = this.payload.json;
                reporter.report(this.appContext, this.request.id, object.toString(), this.settings.target);
                return;
            }
            default: {
                JsonReporter reporter = AdsRuntime.instance.reporter;
                JSONObject object = this.payload.json;
                reporter.report(this.appContext, this.request.id, object.toString(), this.settings.target);
                return;
            }
        }
    }
}

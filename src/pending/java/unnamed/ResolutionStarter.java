/*
 * Resolution step that starts the stored intent from the GoogleApiActivity for a result with
 * request code 2, and does nothing when the intent is null.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiActivity;

public final class ResolutionStarter extends ResolutionStep {
    public final Intent intent;
    public final GoogleApiActivity activity;

    public ResolutionStarter(Intent intent, GoogleApiActivity activity) {
        super();
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void start() {
        if(this.intent != null) {
            this.activity.startActivityForResult(this.intent, 2);
        }

    }
}

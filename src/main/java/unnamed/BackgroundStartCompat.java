/*
 * Static helpers that create a Topics request builder and set the pending-intent background
 * activity start mode on an ActivityOptions. The "with" variants return what the setter returns,
 * so calls can be chained, and the "apply" variants discard that value.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.app.ActivityOptions;

public abstract class BackgroundStartCompat {

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static ActivityOptions withStartMode3(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(3);
    }

    public static void applyStartMode4(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(4);
    }

    public static ActivityOptions withBackgroundStart(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    public static void applyBackgroundStart(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}

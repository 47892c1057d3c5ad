package unnamed;

import android.app.Activity;

/**
 * Whether the app may start a download (the app specifics' supportsDownload); asked before a map
 * caching starts.
 */
public final class BackoffHeuristic {
    private BackoffHeuristic() {
    }

    public static boolean isAllowed(Activity activity, long itemId, int requestCode) {
        return CoroutineScopes.getFeatures(activity).supportsDownload();
    }
}

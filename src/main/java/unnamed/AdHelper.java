package unnamed;

import android.content.Context;

/**
 * The app's ads: which ad provider asks for the consent the advertising page explains.
 */
public final class AdHelper {
    private static AdHelper instance;

    public static synchronized AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    /**
     * The ad settings of the app specifics (banner and interstitial slots), or null when the app
     * shows no ads, so no provider asks for consent.
     */
    public ActivityTaskHelper getConsentProvider(Context context) {
        return CoroutineScopes.getFeatures(context).getDownloadSettings(context);
    }
}

package unnamed;

import android.content.Context;

import java.io.File;

/** Process-wide facts about the installation. */
public final class AppEnvironment {
    /**
     * A positive full-version check, cached for the rest of the process (only ever set to true);
     * a negative one is asked again.
     */
    public static boolean fullVersionUnlocked;

    private AppEnvironment() {
    }

    /** The app's data folder (the chosen storage root that holds caches, exports and imports). */
    public static File getAppDataDir(Context context) {
        return ModifierUtils.getCacheRoot(context);
    }
}

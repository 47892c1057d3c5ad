package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/LayerDatabaseHelper.java (the app features
// base, also called MapAppFeatures): only the members the app start uses, until the whole file
// comes in and replaces it.

import android.app.Application;
import android.content.Context;
import android.net.Uri;

public abstract class LayerDatabaseHelper {

    public PluginLoader[] getPreferenceItems(
            Application application) {
        return null;
    }

    public boolean supportsDownload() {
        return false;
    }

    public ActivityTaskHelper getDownloadSettings(Context context) {
        return null;
    }

    public abstract Class getLayerClass();

    public abstract LaunchPrerequisite createProvider(Application application);

    public abstract Uri getDataUri();
}

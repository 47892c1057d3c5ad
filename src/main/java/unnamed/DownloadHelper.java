package unnamed;

import android.content.Context;

/** The app's one download helper, made on first use with the application context. */
public final class DownloadHelper {
    private static DownloadHelper instance;
    public final Context context;

    private DownloadHelper(Context context) {
        this.context = context;
    }

    public static synchronized DownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadHelper(context.getApplicationContext());
        }
        return instance;
    }
}

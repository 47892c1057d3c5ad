package unnamed;

import android.app.Application;
import android.net.Uri;

public final class MediaViewModel extends ApplicationViewModel {
    /**
     * The observable state starts as null.
     */
    public final MutableLiveValue state = ComposeStates.w(null);
    public final SnapshotStateList channel = new SnapshotStateList();
    public final LayerDatabaseHelper repository;
    /**
     * These fields are not set by the constructor, so they stay null until assigned.
     */
    public MediaConfig config;
    public Uri imageUri;

    public MediaViewModel(Application application) {
        super(application);
        // The repository is built from the application context rather than the Application object
        // itself.
        this.repository = CoroutineScopes.w(application.getApplicationContext());
    }
}

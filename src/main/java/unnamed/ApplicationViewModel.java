/*
 * An Android view model that also keeps its application in a public field, so subclasses can use
 * it directly.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * View model that keeps the application.
 */
public abstract class ApplicationViewModel extends AndroidViewModel {
    public final Application application;

    public ApplicationViewModel(Application application) {
        super(application);
        this.application = application;
    }
}

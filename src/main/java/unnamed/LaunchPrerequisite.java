package unnamed;

import android.app.Activity;
import android.app.Application;

/**
 * A step the launcher must have done before the main screen opens (the ads consent). When it is
 * required, request() runs it and then tells the callback.
 */
public interface LaunchPrerequisite {
    boolean isRequired(Activity activity);

    void request(Application application, Object callback);
}

package unnamed;

import android.content.Intent;

/** What a hosted wizard reports to its activity: a result passed on, an error code, a state change. */
public interface ActivityEventListener {
    void onActivityResultReceived(int requestCode, Intent data);

    void onErrorCode(int code);

    void onStateChange(int state);
}

/*
 * Binder-style callback that reports the start of an operation and its integer progress.
 */
package unnamed;

import android.os.IInterface;

public interface IWaypointCallback extends IInterface {
    void onProgress(int i);

    void onStart();
}

/*
 * Callback that hands over a Play services ConnectionResult as a status.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public interface EventCallback {
    void onStatus(ConnectionResult status);
}

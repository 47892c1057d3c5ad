/*
 * Abstract base joining Play services Api.Client with Android's ServiceConnection; it adds no
 * members.
 */
package unnamed;

import android.content.ServiceConnection;

import com.google.android.gms.common.api.Api;

public abstract class AbstractServiceConnection implements Api.Client, ServiceConnection {
}

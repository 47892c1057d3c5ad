/*
 * Marker interface tying a service binder type to Android's IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceBinderInterface extends IInterface {}

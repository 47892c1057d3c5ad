/*
 * Marker interface for Binder-based interfaces; declares nothing beyond IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface BinderInterface extends IInterface {

}

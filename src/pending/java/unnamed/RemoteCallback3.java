/*
 * Binder interface with two callbacks: one carries a ResultPayload, one reports completion.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback3 extends IInterface {
   void onResult(ResultPayload payload);

   void onFinished();
}

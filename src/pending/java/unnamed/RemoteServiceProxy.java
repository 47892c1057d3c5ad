/*
 * Client-side proxy for RemoteService over a Binder. setListener writes the listener into a parcel
 * from obtainParcel and sends it through the base class as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class RemoteServiceProxy extends BinderProxyBase implements RemoteService {

  @Override
  public final void setListener(ProgressListener listener) {
    Parcel localData = obtainParcel();
    ParcelUtils.write(localData, listener);
    sendTransaction(localData, 1);
  }

  public RemoteServiceProxy(IBinder target, String descriptor, byte marker) {
    super(target, descriptor, marker);
  }
}

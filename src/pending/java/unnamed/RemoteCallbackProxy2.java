/*
 * Binder client for ResultCallback6. Each call gets a fresh Parcel from obtainData, fills it with
 * its arguments and hands it to send with a fixed code. Wrappers and listeners are encoded through
 * ParcelUtils, and plain ints are written directly.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

// Each method writes its arguments and sends them under the binder transaction code in its name.
public final class RemoteCallbackProxy2 extends BinderProxyBase implements ResultCallback6 {

   @Override
   public void transact7(RemoteCallback wrapper, CallbackListener listener) {
      // The wrapper is written before the listener, and the receiving side must read them in the
      // same order.
      Parcel data = this.obtainData();
      ParcelUtils.writeWrapper(data, wrapper);
      ParcelUtils.writeListener(data, listener);
      this.send(data, 7);
   }

   @Override
   public void transact4(RemoteCallback wrapper) {
      Parcel data = this.obtainData();
      ParcelUtils.writeWrapper(data, wrapper);
      this.send(data, 4);
   }

   @Override
   public void transact9(RemoteCallback wrapper, int value) {
      Parcel data = this.obtainData();
      ParcelUtils.writeWrapper(data, wrapper);
      // The int follows the wrapper, so code 9 carries two fields where most codes carry one.
      data.writeInt(value);
      this.send(data, 9);
   }

   @Override
   public void transact1(RemoteCallback wrapper) {
      Parcel data = this.obtainData();
      ParcelUtils.writeWrapper(data, wrapper);
      this.send(data, 1);
   }

   @Override
   public void transact11(RemoteCallback wrapper) {
      Parcel data = this.obtainData();
      ParcelUtils.writeWrapper(data, wrapper);
      this.send(data, 11);
   }

   @Override
   public void transact3(RemoteCallback wrapper) {
      Parcel data = this.obtainData();
      ParcelUtils.writeWrapper(data, wrapper);
      this.send(data, 3);
   }

   @Override
   public void transact5(RemoteCallback wrapper) {
      Parcel data = this.obtainData();
      ParcelUtils.writeWrapper(data, wrapper);
      this.send(data, 5);
   }

   @Override
   public void transact6(RemoteCallback wrapper) {
      Parcel data = this.obtainData();
      ParcelUtils.writeWrapper(data, wrapper);
      this.send(data, 6);
   }

   @Override
   public void transact8(RemoteCallback wrapper) {
      Parcel data = this.obtainData();
      ParcelUtils.writeWrapper(data, wrapper);
      this.send(data, 8);
   }

   /**
    * binder, descriptor and marker go straight to BinderProxyBase, whose obtainData and send every
    * method here relies on.
    */
   public RemoteCallbackProxy2(IBinder binder, String descriptor, byte marker) {
      super(binder, descriptor, marker);
   }
}

/*
 * Receives binder transactions for a native-ad load callback and forwards them to the adapter held
 * in listenerHolder. Code 1 stores the ad mapper and reports a load, code 2 reports an error, and
 * code 3 passes a result parcel on to loadAd.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class NativeAdCallbackStub extends AidlStub implements NativeAdCallback {
   public final RtbAdapterConfigHolder mapperHolder;
   public final ListenerHolder listenerHolder;

   public NativeAdCallbackStub(RtbAdapterConfigHolder mapperHolder, ListenerHolder listenerHolder) {
      // This interface descriptor must match the one used by the calling side.
      super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
      this.mapperHolder = mapperHolder;
      this.listenerHolder = listenerHolder;
   }

   @Override
   public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
      switch(code) {
      case 1:
         IBinder binder = data.readStrongBinder();
         NativeAdMapper mapper;
         // A null binder leaves the stored mapper null.
         if (binder == null) {
            mapper = null;
         } else {
            // A local object is used directly; a remote binder is wrapped in a proxy.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
            mapper = iInterface instanceof NativeAdMapper
                    ? (NativeAdMapper)iInterface
                    : new NativeAdMapperProxy(binder);
         }
         ParcelUtils.checkEnd(data);
         // The mapper is stored before onLoaded runs, so the adapter can read it from mapperHolder
         // when it is called.
         this.mapperHolder.mapper = mapper;
         ((RtbAdapterConfig)this.listenerHolder.adapter).onLoaded();
         break;
      case 2:
         String error = data.readString();
         ParcelUtils.checkEnd(data);
         ((RtbAdapterConfig)this.listenerHolder.adapter).onError(0, error);
         break;
      case 3:
         ResultParcel adapterResponseInfo = (ResultParcel)ParcelUtils.readParcelable(data, ResultParcel.CREATOR);
         ParcelUtils.checkEnd(data);
         onResult(adapterResponseInfo);
         break;
      default:
         // Returning false tells the caller that the code was not handled.
         return false;
      }

      reply.writeNoException();
      return true;
   }

   @Override
   public final void onResult(ResultParcel adapterResponseInfo) {
      ((RtbAdapterConfig)this.listenerHolder.adapter).loadAd(adapterResponseInfo);
   }
}

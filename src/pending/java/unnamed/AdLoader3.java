/*
 * Loads an ad through a service client for the request data held by the caller's holder. When the
 * background-loading feature flag and the background-load experiment flag are both on, the request
 * is handed to a background executor task instead, and no direct service call is made. Otherwise
 * the request is built from the context and sent at once.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class AdLoader3 {
   public final Context context;
   public final AdServiceClient serviceClient;

   public AdLoader3(Context context, AdServiceClient serviceClient) {
      this.context = context;
      this.serviceClient = serviceClient;
   }

   public final void loadAd(AdRequestHolder holder) {
      AdRequestData requestData = holder.requestData;
      Context context = this.context;
      // Flags are initialized with the context before either flag below is read.
      Flags2.initialize(context);
      if ((Boolean)FeatureFlags.backgroundLoading.get()) {
         ExperimentFlag flag = Flags2.BACKGROUND_LOAD;
         if ((Boolean)ConfigStore.INSTANCE.flagReader.read(flag)) {
            AdExecutors.BACKGROUND.execute(new ExecutorTask(this, requestData, (byte)12));
            return;
         }
      }

      try {
         this.serviceClient.loadAd(EmptyMarker.createRequest(context, requestData));
      } catch (RemoteException e) {
         // A remote failure is only logged, so the caller gets no signal that the load failed.
         ClassIdMapper.logError("Failed to load ad.", e);
      }
   }
}

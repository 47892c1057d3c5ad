/*
 * Connects a wrapped ad adapter to the rewarded-ad interfaces. getResponse fetches the video
 * controller from the adapter, and initialize applies the muted setting and then shows the ad.
 * Both cast adHolder.adapter to a concrete type, so the held adapter must be of that type.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class RewardedVideoController implements RewardedAdApi, ServiceInitializer {
   public final AdapterWrapper adHolder;

   public RewardedVideoController(AdapterWrapper adHolder) {
      this.adHolder = adHolder;
   }

   @Override
   public final AdResponse getResponse() throws AdapterException {
      AdapterWrapper adHolder = this.adHolder;
      try {
         if (false) {
            throw (RemoteException) null;
         }
         return ((AdLoaderService)adHolder.adapter).getVideoController();
      } catch (RemoteException e) {
         throw new AdapterException(e);
      }
   }

   @Override
   public final void initialize(boolean muted, Context context, AdShowOptions options) throws ShowAdException {
      Object adapter = this.adHolder.adapter;
      try {
         ((LegacyAdapter)adapter).setMuted(muted);
         LegacyAdapter legacyAdapter = (LegacyAdapter)adapter;
         try {
            legacyAdapter.adInstance.show();
            return;
         } catch (Throwable e) {
            // Any failure from show() is wrapped, so the outer handler logs it and rethrows it as
            // ShowAdException carrying the original cause.
            throw new AdapterException(e);
         }
      } catch (AdapterException e) {
         CoordsPrefs.logError("Cannot show rewarded video.", e);
         throw new ShowAdException(e.getCause());
      }
   }
}

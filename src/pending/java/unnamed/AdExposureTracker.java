/*
 * Reports when an ad unit starts or stops being exposed. Visibility events feed updateExposure,
 * which records the new state under a lock. It calls the runtime tracker's begin or end method
 * only when the state actually changes.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class AdExposureTracker implements ExposureListener {
   public final Context context;
   public final String adUnitId;
   public boolean exposed;
   public final Object lock;

   public AdExposureTracker(Context context, String adUnitId) {
      Context appContext = context;
      // Prefers the application context, and keeps the given one when that is null.
      if(context.getApplicationContext() != null) {
         appContext = context.getApplicationContext();
      }

      this.context = appContext;
      this.adUnitId = adUnitId;
      this.exposed = false;
      this.lock = new Object();
   }

   @Override
   public final void onExposureChanged(ExposureEvent event) {
      this.updateExposure(event.visible);
   }

   public final void updateExposure(boolean newState) {
      AdsRuntime runtime = AdsRuntime.instance;
      // With tracking disabled the event is dropped before the lock, and the stored state stays
      // unchanged.
      if(!runtime.tracker.isEnabled(this.context)) {
         return;
      }

      synchronized(this.lock) {
         if(this.exposed != newState) {
            this.exposed = newState;
            // The state is still recorded for an empty unit id, but no tracker call is made.
            if(TextUtils.isEmpty(this.adUnitId)) {
               return;
            }

            AdTracker tracker = runtime.tracker;
            if(this.exposed) {
               Context ctx = this.context;
               if(tracker.isEnabled(ctx)) {
                  tracker.invokeMethod(ctx, adUnitId, "beginAdUnitExposure");
               }
            } else {
               Context ctx = this.context;
               if(tracker.isEnabled(ctx)) {
                  tracker.invokeMethod(ctx, adUnitId, "endAdUnitExposure");
               }
            }
         }
      }
   }
}

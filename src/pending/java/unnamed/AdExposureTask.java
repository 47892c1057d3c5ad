/*
 * Task that reports the start or the end of an ad unit's exposure to the owner's ad service,
 * passing the unit id and a timestamp.
 */
package unnamed;

import android.os.RemoteException;

public final class AdExposureTask extends BaseTask {
   public final byte mode;
   public final Measurement owner;
   public final String adUnitId;

   public AdExposureTask(Measurement owner, String adUnitId, byte mode) {
      super(owner, true);
      this.mode = mode;
      this.owner = owner;
      this.adUnitId = adUnitId;
   }

   @Override
   public final void execute() throws RemoteException {
      // Mode 0 begins exposure, and any other mode ends it.
      switch (this.mode) {
         case 0: {
            AdService service = this.owner.adService;
            Preconditions3.checkNotNull(service);
            // timestamp is inherited from BaseTask and is not set in this class.
            service.beginAdUnitExposure(this.adUnitId, timestamp);
            return;
         }
         default: {
            AdService service = this.owner.adService;
            Preconditions3.checkNotNull(service);
            service.endAdUnitExposure(this.adUnitId, timestamp);
            return;
         }
      }
   }
}

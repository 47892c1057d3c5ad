/*
 * Base for runnables that record wall-clock and elapsed-realtime creation times and run a
 * subclass's remote call only while the owning measurement is enabled. A disabled owner leads
 * straight to onSkipped. Any exception is first reported to the owner with the task's
 * failure-reporting flag, then leads to onSkipped.
 */
package unnamed;

import android.os.RemoteException;
import android.os.SystemClock;

public abstract class TimedRemoteTask implements Runnable {
   public final Measurement owner;
   public final long createdAtMillis;
   public final long createdAtRealtime;
   public final boolean reportOnFailure;

   public TimedRemoteTask(Measurement owner, boolean reportOnFailure) {
      this.owner = owner;
      this.createdAtMillis = System.currentTimeMillis();
      this.createdAtRealtime = SystemClock.elapsedRealtime();
      this.reportOnFailure = reportOnFailure;
   }

   public abstract void execute() throws RemoteException;

   public void onSkipped() {
   }

   @Override
   public final void run() {
      Measurement owner = this.owner;
      if (owner.disabled) {
         this.onSkipped();
      } else {
         try {
            this.execute();
            return;
         } catch (Exception e) {
            owner.onError(e, false, this.reportOnFailure);
            this.onSkipped();
            return;
         }
      }
   }
}

/*
 * Runnable that pushes one progress snapshot, done out of total, to every dialog in the service's
 * pendingRequests and, when the request sets notify, to a system notification. Mode 0 handles a
 * finished download: each dialog either finishes its activity or is dismissed one second later,
 * and a completion notification is posted. Any other mode only refreshes progress on the dialogs
 * and the progress notification. All values are fixed at construction, so running the same
 * instance again applies the same snapshot.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.view.View;

import com.miberen.mapapp.download.ADownloadService;
import com.miberen.northamerica.free.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class DownloadNotifier implements Runnable {
   public final byte mode;
   public final ADownloadService service;
   public final DownloadRequest task;
   public final long done;
   public final long total;

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            Iterator requests = this.service.pendingRequests.iterator();
            requests.getClass();

            while (requests.hasNext()) {
               Object next = requests.next();
               next.getClass();
               DownloadDialogFragment dialog = (DownloadDialogFragment) next;
               dialog.updateProgress(this.done, this.total);
               // Dialogs flagged to finish their activity do that instead of getting the delayed
               // dismiss.
               if (dialog.finishActivityOnFinish) {
                  Activity activity = dialog.getActivity();
                  if (activity != null) {
                     activity.finish();
                  }
                  continue;
               }
               View progressView = dialog.tvPgr0;
               // tvPgr0 is a late-initialized view; if it was never set, this throws instead of
               // scheduling the dismiss.
               if (progressView == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("tvPgr0");
                  throw null;
               }
               // The dismiss is posted on the view one second later, so the final progress stays
               // visible briefly.
               progressView.postDelayed(dialog::dismiss, 1000L);
            }

            if (this.task.notify) {
               PendingIntent contentIntent = this.task.contentIntent;
               NotificationCompat.Builder builder = new NotificationCompat.Builder(this.service, "ADownloadService");
               builder.setSmallIcon(R.drawable.ic_fb_web);
               builder.setContentTitle(this.service.getString(R.string.finished));
               builder.setContentText(this.task.title);
               builder.setPriority(0);
               builder.setAutoCancel(true);
               if (contentIntent != null) {
                  builder.setContentIntent(contentIntent);
               }

               Notification notification = builder.build();
               notification.getClass();
               // Uses the same id 123 as the progress notification, so the completion notice
               // replaces it.
               NotificationManagerCompat.from(this.service).notify(123, notification);
            }
            break;
         default:
            Iterator pending = this.service.pendingRequests.iterator();
            pending.getClass();

            while (pending.hasNext()) {
               Object next = pending.next();
               next.getClass();
               ((DownloadDialogFragment) next).updateProgress(this.done, this.total);
            }

            if (this.task.notify) {
               // The percentage is computed in double: done 250 of total 1000 gives 25. A total of
               // 0 with done 0 gives NaN, which the int cast turns into 0.
               Notification notification = this.service.buildProgressNotification(this.task, (int) ((double) this.done / this.total * 100.0));
               NotificationManagerCompat.from(this.service).notify(123, notification);
            }
      }

   }

   public DownloadNotifier(ADownloadService service, DownloadRequest task, long done, long total, byte mode) {
      this.mode = mode;
      this.service = service;
      this.task = task;
      this.done = done;
      this.total = total;
   }
}

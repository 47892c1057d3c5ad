/*
 * A daemon thread that polls a ReferenceQueue and forwards each dequeued ActionReference's action
 * to the handler as message code 3. It runs at lowered priority until it is interrupted. Any other
 * exception ends the loop and is posted back to the handler wrapped in a PostedTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.ReferenceQueue;

public final class ReferenceCleaner extends Thread {
    public final ReferenceQueue referenceQueue;
    public final MainHandler handler;

    public ReferenceCleaner(ReferenceQueue referenceQueue, MainHandler handler) {
        this.referenceQueue = referenceQueue;
        this.handler = handler;
        setName("Picasso-refQueue");
        setDaemon(true);
    }

    @Override
    public final void run() {
        Handler handler = this.handler;
        android.os.Process.setThreadPriority(10);
        try {
            while (true) {
                // The one-second timeout yields null, so the obtained message is recycled and
                // polling continues.
                ActionReference reference = (ActionReference) referenceQueue.remove(1000);
                Message message = handler.obtainMessage();
                if (reference != null) {
                    message.what = 3;
                    message.obj = reference.action;
                    handler.sendMessage(message);
                } else {
                    message.recycle();
                }
            }
        } catch (InterruptedException unused) {
        } catch (Exception e) {
            handler.post(new PostedTask(e, (byte) 14));
        }
    }
}

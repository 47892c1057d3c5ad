/*
 * Frame callback with two modes fixed by the constructor. Mode 0 runs the stored FrameAction when
 * the frame arrives. Mode 1 keeps only the context and, on the frame, posts a DelayedContextTask
 * for it to the main looper after a randomized delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final byte switching_field;
    public final Object value;

    public FrameCallbackTask(FrameAction frameAction) {
        this.switching_field = (byte) 0;
        this.value = frameAction;
    }

    public FrameCallbackTask(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.switching_field = (byte) 1;
        this.value = context;
    }

    @Override
    public final void doFrame(long j) {
        byte kind = this.switching_field;
        Object value = this.value;
        switch (kind) {
            case 0:
                ((FrameAction) value).run();
                return;
            default: {
                Context context = (Context) value;
                // API 28 and later get an asynchronous main-thread handler, whose messages are not
                // held back by sync barriers; older versions use a plain Handler.
                Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                // nextInt(1000) yields 0 to 999, so the delay lands between 5000 and 5999 ms; for
                // example, 437 gives 5437.
                int jitter = new Random().nextInt(1000);
                handler.postDelayed(new DelayedContextTask(context, (byte) 1), jitter + 5000);
                return;
            }
        }
    }
}

/*
 * Callback bound to the GeoPDF layer activity, whose action byte picks one of three steps when
 * invoked. Action 0 opens the file picker, action 1 starts a suspend task for the activity, and
 * any other value finishes the activity. Each path returns the same unit value.
 */
package unnamed;

import android.widget.Toast;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;

public final class GeoPdfLayerAction implements Callback {
    public final byte action;
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;

    public GeoPdfLayerAction(JPCAddCustomOnlineGeoPDFLayerActivity activity, byte b) {
        this.action = b;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte b = this.action;
        t47 unit = t47.a;
        JPCAddCustomOnlineGeoPDFLayerActivity jPCAddCustomOnlineGeoPDFLayerActivity = this.activity;
        switch (b) {
            case 0:
                int i = JPCAddCustomOnlineGeoPDFLayerActivity.initialCode;
                try {
                    jPCAddCustomOnlineGeoPDFLayerActivity.filePickerLauncher.launch(new String[]{"*/*"}, null);
                } catch (Exception unused) {
                    Toast.makeText(jPCAddCustomOnlineGeoPDFLayerActivity, "No file explorer installed", 0).show();
                }
                return unit;
            case 1:
                int i2 = JPCAddCustomOnlineGeoPDFLayerActivity.initialCode;
                LifecycleScope lifecycleScope = f83.w(jPCAddCustomOnlineGeoPDFLayerActivity);
                h91 coroutineContext = DispatcherHolder.dispatcher;
                // Starts a SuspendTask of variant 14 for this activity through CoroutineLauncher,
                // on the scope from f83.w with the qw3.a context.
                CoroutineLauncher.launch(lifecycleScope, qw3.a, null, new SuspendTask(jPCAddCustomOnlineGeoPDFLayerActivity, null, (byte) 14), 2);
                return unit;
            default:
                int i3 = JPCAddCustomOnlineGeoPDFLayerActivity.initialCode;
                jPCAddCustomOnlineGeoPDFLayerActivity.finish();
                return unit;
        }
    }
}

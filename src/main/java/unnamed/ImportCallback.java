package unnamed;

import android.net.Uri;
import android.widget.Toast;

import com.miberen.mapapp.wizard.ImportSwitchActivity;
import com.miberen.northamerica.free.R;

/**
 * Callback of an import step. Kind 2: once the purchases are loaded, ImportSwitchActivity's file
 * (arg, started from the app or not) goes to its import screen; a failed load shows the error.
 */
public final class ImportCallback implements ResultCallback {
    public final Object target;
    public final Object arg;
    public final boolean flag;
    public final byte kind;

    public ImportCallback(ImportSwitchActivity activity, Uri uri, boolean startedFromApp, byte kind) {
        this.target = activity;
        this.arg = uri;
        this.flag = startedFromApp;
        this.kind = kind;
    }

    @Override
    public final void onResult(Object result) {
        if (kind != 2) {
            return;
        }
        ImportSwitchActivity activity = (ImportSwitchActivity) target;
        if (((PurchaseResult) result).status != LoadStatus.ERROR && !activity.isFinishing() && !activity.isDestroyed()) {
            ImportJobKt.startImport(activity, (Uri) arg, flag);
            return;
        }
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_LONG).show();
        }
    }
}

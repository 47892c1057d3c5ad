package unnamed;

import android.net.Uri;
import android.widget.Toast;

import com.miberen.mapapp.wizard.ImportSwitchActivity;
import com.miberen.mapapp.wizard.JPCImportShapeActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback of an import step. Kind 2: once the purchases are loaded, ImportSwitchActivity's file
 * (arg, started from the app or not) goes to its import screen; a failed load shows the error.
 * Kind 0: the shape import screen's name field (target) takes the typed text as the shape's name.
 */
public final class ImportCallback implements ResultCallback, Function1 {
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

    public ImportCallback(JPCImportShapeActivity activity, byte kind) {
        this.target = activity;
        this.arg = null;
        this.flag = false;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object text) {
        ((JPCImportShapeActivity) target).getViewModel().messageFlow.setValue(text);
        return Unit.INSTANCE;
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

/*
 * Performs one restore-screen action chosen by kind, which is fixed at construction; invoke always
 * returns Unit. Kind 0 asks the system for a document to open, and kind 1 starts restoring the
 * chosen file. Kind 2 sets the view model's dialogShown flag, while kind 3 and any value outside 0
 * to 5 clear it. Kinds 4 and 5 finish the activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.miberen.mapapp.backup.JPCRestoreActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RestoreActivityAction implements Function0 {
    public final byte kind;
    public final JPCRestoreActivity activity;

    @Override
    public final Object invoke() {
        JPCRestoreActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // Asks for any openable document type with request code 2. If starting the picker
            // throws, for example when no app handles the intent, the exception's message is shown
            // as a short toast instead.
            case 0: {
                int stable = JPCRestoreActivity.unsetValue;
                try {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("*/*");
                    activity.startActivityForResult(intent, 2);
                } catch (Exception e) {
                    Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
                return unit;
            }
            // Does nothing until a file is stored in selectedUri. The six restore switches are
            // read at this moment, so later toggles do not change a job already started.
            case 1: {
                int stable = JPCRestoreActivity.unsetValue;
                JPCRestoreActivity restoreActivity = this.activity;
                RestoreViewModel viewModel = restoreActivity.getViewModel();
                Uri uri = viewModel.selectedUri;
                if (uri != null) {
                    boolean waypoints = viewModel.restoreWaypoints.getValue();
                    boolean tracks = viewModel.restoreTracks.getValue();
                    boolean routes = viewModel.restoreRoutes.getValue();
                    boolean layers = viewModel.restoreLayers.getValue();
                    Context applicationContext = restoreActivity.getApplicationContext();
                    File externalFilesDir = applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    boolean settings = viewModel.restoreSettings.getValue();
                    boolean photos = viewModel.restorePhotos.getValue();
                    // The job runs in a scope on the main dispatcher. Its booleans are passed in
                    // the order waypoints, routes, layers, settings, photos, tracks, which differs
                    // from the reading order, so keep both sides matched when changing either.
                    CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null,
                            new RestoreJob(null, viewModel, restoreActivity, uri, externalFilesDir, waypoints, routes,
                                    layers, settings, photos, tracks), 3);
                }
                return unit;
            }
            case 2: {
                int stable = JPCRestoreActivity.unsetValue;
                activity.getViewModel().dialogShown.setValue(Boolean.TRUE);
                return unit;
            }
            case 3: {
                int stable = JPCRestoreActivity.unsetValue;
                activity.getViewModel().dialogShown.setValue(Boolean.FALSE);
                return unit;
            }
            case 4: {
                int stable = JPCRestoreActivity.unsetValue;
                activity.finish();
                return unit;
            }
            case 5: {
                int stable = JPCRestoreActivity.unsetValue;
                activity.finish();
                return unit;
            }
            default: {
                int stable = JPCRestoreActivity.unsetValue;
                activity.getViewModel().dialogShown.setValue(Boolean.FALSE);
                return unit;
            }
        }
    }

    public RestoreActivityAction(JPCRestoreActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}

/*
 * Runs as a long running task that copies the app's layer database file into a chosen folder, then
 * tells the task service whether the copy worked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;

/** The layer list's export: the layer database (layers.db) is copied into the given folder. */
public final class ExportLayersAction extends LongRunningTask {
    public final File dir;

    public ExportLayersAction(Activity activity, File dir) {
        super(activity);
        this.dir = dir;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.export);
    }

    @Override
    public void run() {
        this.state = TaskState.Running;
        boolean ok = true;
        try {
            dir.mkdirs();
            FileActions.copyFile(context.getDatabasePath("layers.db"), new File(dir, "layers.db"));
        } catch (IOException e) {
            ok = false;
        }
        // The state turns Finished on both paths before finishTask is called. Only an IOException
        // from the copy switches the message to the error one.
        this.state = TaskState.Finished;
        getService().finishTask(this, ok ? R.string.op_finished_successfully : R.string.op_finished_with_errors, true);
    }
}

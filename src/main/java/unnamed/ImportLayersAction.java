/*
 * Runs as a long task: it marks itself Running, restores the layer database from the file
 * layers.db inside dir, then marks itself Finished and hands its result to the service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.miberen.northamerica.free.R;

import java.io.File;

/** The layer list's import: the layer database exported into the given folder replaces the app's. */
public final class ImportLayersAction extends LongRunningTask {
    public final File dir;

    public ImportLayersAction(Activity activity, File dir) {
        super(activity);
        this.dir = dir;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.import_layers);
    }

    @Override
    public void run() {
        this.state = TaskState.Running;
        boolean ok = RestoreLayersAction.restore(context, new File(dir, "layers.db"));
        this.state = TaskState.Finished;
        // The restore outcome only picks the message; the task is reported finished whether or not
        // it succeeded.
        getService().finishTask(this, ok ? R.string.op_finished_successfully : R.string.op_finished_with_errors, true);
    }
}

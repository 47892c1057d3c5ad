/*
 * Restores the layer database as a long-running task. run marks the task running, copies the
 * chosen file over layers.db through restore, marks it finished and reports success or errors to
 * the service. restore closes and drops any open LayerDao instance first, so none keeps using the
 * replaced database.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;

/** Restores the layer database from a layer file; the layers are read anew afterwards. */
public final class RestoreLayersAction extends LongRunningTask {
    public final File file;

    public RestoreLayersAction(Activity activity, String id, File file) {
        super(activity, id);
        this.file = file;
    }

    /** Replaces layers.db by the file; false when it is missing or can't be copied. */
    public static boolean restore(Context context, File file) {
        if (file == null || !file.isFile()) {
            return false;
        }
        // The holder stays locked through both the close and the copy. Code that also locks it
        // therefore sees either the old instance or none, never a half-copied file.
        synchronized (LayerDao.HOLDER) {
            LayerDao store = (LayerDao) LayerDao.HOLDER.instance;
            if (store != null) {
                store.database.close();
                LayerDao.HOLDER.instance = null;
            }
            try {
                FileActions.copyFile(file, context.getDatabasePath("layers.db"));
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.restore);
    }

    @Override
    public void run() {
        // The state is Running during the copy and Finished before finishTask reports the outcome.
        this.state = TaskState.Running;
        boolean ok = restore(context, file);
        this.state = TaskState.Finished;
        getService().finishTask(this, ok ? R.string.op_finished_successfully : R.string.op_finished_with_errors, true);
    }
}

/*
 * Deletes a folder tree as a long-running task: it marks itself running, deletes, marks itself
 * finished, then reports success to the task service.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.miberen.northamerica.free.R;

import java.io.File;

/** Long-running task that deletes a folder with everything in it (a layer's cached tiles). */
public final class DeleteDirectoryTask extends LongRunningTask {
    public final File dir;

    public DeleteDirectoryTask(Activity activity, String id, File dir) {
        super(activity, id);
        this.dir = dir;
    }

    /**
     * Children go first because File.delete removes only empty folders; listFiles returns null for
     * a plain file, so that ends the recursion.
     */
    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.delete);
    }

    @Override
    public void run() {
        this.state = TaskState.Running;
        delete(dir);
        this.state = TaskState.Finished;
        getService().finishTask(this, R.string.op_finished_successfully, false);
    }
}

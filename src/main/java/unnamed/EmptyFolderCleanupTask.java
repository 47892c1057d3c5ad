/*
 * Removes empty sub-folders below a base folder as a background task. run checks that the folder
 * is a directory, marks the task Running and calls deleteEmptyFolders. That method walks the tree
 * depth-first, so a folder whose children were all removed is already empty when its own check
 * comes. The base folder itself is never deleted, only folders beneath it. The finally block sets
 * the final state from the inherited cancelled flag even when the walk throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.miberen.northamerica.free.R;

import java.io.File;

/**
 * Long-running task that cleans up empty folders, starting with the base folder given, as well as sub-folders.
 */
public final class EmptyFolderCleanupTask extends LongRunningTask {

    public final File folder;
    /**
     * Set to true by the only constructor, so run does not report through finishTask.
     */
    public final boolean silent;


    public EmptyFolderCleanupTask(Activity activity, File theFolder) {
        super(activity);
        folder = theFolder;
        silent = true;
    }

    public static void deleteEmptyFolders(File folder) {
        // Throws NullPointerException when folder is null.
        folder.getClass();
        FileTypeFilter dirFilter = TypeSystemContextImpl.MARKER_1;
        File[] subFolders = folder.listFiles(dirFilter);
        // listFiles returns null when the path is not a readable directory; an empty array turns
        // that case into no work.
        if (subFolders == null) {
            subFolders = new File[0];
        }
        for (File f : subFolders) {
            deleteEmptyFolders(f);


            /*
             * Delete all empty sub-directories and also:
             * - if a .nomedia file exists, but no other files.
             * - if exactly 1 file exists and it is a .nomedia file.
             */
            File[] innerFolders = f.listFiles(dirFilter);
            if (innerFolders == null) {
                innerFolders = new File[0];
            }
            if (innerFolders.length == 0) {
                File[] fileNomedia = f.listFiles(TypeSystemContextImpl.MARKER_2);
                if (fileNomedia == null) {
                    fileNomedia = new File[0];
                }

                if (fileNomedia.length <= 1) {
                    if (fileNomedia.length == 1) {
                        if (".nomedia".equals(fileNomedia[0].getName())) {
                            fileNomedia[0].delete();
                        }
                    }
                    f.getAbsolutePath();
                    // File.delete removes a directory only when it is empty, so if other entries
                    // remain the call returns false and f stays.
                    f.delete();
                }
            }
        }
    }

    @Override
    public final String getTitle(Context ctx) {
        ctx.getClass();
        String str = ctx.getString(R.string.removing_empty_folder);
        str.getClass();

        return str;
    }

    @Override
    public final void run() {
        int opResId = R.string.op_finished_successfully;
        if (folder.isDirectory()) {
            state = TaskState.Running;
            try {
                deleteEmptyFolders(folder);
            } finally {
                if (!silent) {
                    getService().finishTask(this, cancelled ? R.string.op_cancelled : opResId, true);
                }
                state = cancelled ? TaskState.Cancelled : TaskState.Finished;
            }
        }
    }
}

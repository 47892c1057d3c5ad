/*
 * One task class plays three roles, chosen by the state byte that its constructor sets. Role 0
 * runs a chain of step tasks in order and reports progress, role 1 walks a directory collecting
 * matching files, and role 2 deletes cached tiles for a list of download ids. The fields payload,
 * title and target change meaning with the role, so every cast in getTitle and run must match the
 * constructor that set state. The role-0 constructor builds its own chain, appends a role-2
 * instance when ids are given, and run calls each step's run in turn.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.StatFs;

import com.miberen.mapapp.ManageLayersListFragmentActivity;
import com.miberen.mapapp.lrt.LongRunningTaskService;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class DeleteBulkdownloadTask extends LongRunningTask {
    /**
     * Holds the step array in role 0, EntryKind.FILE in role 1 and the BulkDownloadStore in role
     * 2.
     */
    public Object payload;
    /**
     * Holds the display title String in role 0, the search text "_" in role 1 and the copied
     * long[] of download ids in role 2.
     */
    public final Serializable title;
    /**
     * Selects the role for getTitle and run: 0 is the chain, 1 the file search and any other value
     * the tile delete. It is separate from the inherited super.state TaskState.
     */
    public byte state = 0;
    /**
     * Holds the application Context in roles 0 and 2, and the directory to search in role 1.
     */
    public final Object target;

    public DeleteBulkdownloadTask(Activity activity, PageState download, long[] ids) {
        super(activity, "com.miberen.mapapp.lrt.DeleteBulkdownloadTask");
        // getClass() acts as a null check here: a null download throws NullPointerException before
        // any step is built.
        download.getClass();
        String name = activity.getString(R.string.delete_cached_data);
        name.getClass();

        // The steps
        LocationBoundsTask locationStep = new LocationBoundsTask(activity, download);
        // The cleanup step is rooted at the download's tcCachePath directory.
        EmptyFolderCleanupTask emptyFolderStep = new EmptyFolderCleanupTask(activity, new File(download.tcCachePath));

        this.state = 0;
        this.title = name;

        // Get application context
        Context context = activity.getApplicationContext();
        context.getClass();
        this.target = context;

        // Container for the task chain
        this.payload = Arrays.copyOf(new LongRunningTask[]{locationStep, emptyFolderStep}, 2);

        // If ids != null and length > 0, append it to the chain
        if (ids != null && ids.length != 0) {
            // The ids are copied, so later changes to the caller's array do not alter what the
            // delete step removes.
            LongRunningTask bulkDeleteTask = new DeleteBulkdownloadTask(activity, Arrays.copyOf(ids, ids.length));

            ArrayList<LongRunningTask> listOfTasks = new ArrayList<>();

            LongRunningTask[] currentHistory = (LongRunningTask[]) this.payload;
            currentHistory.getClass();
            int historySize = currentHistory.length;

            // Copies the current steps in order and then appends the delete step, giving location,
            // cleanup, delete. With null or empty ids the chain stays at two steps.
            for (int i = 0; i < historySize; i++) {
                LongRunningTask[] tasks = (LongRunningTask[]) this.payload;
                tasks.getClass();
                listOfTasks.add(tasks[i]);
            }

            listOfTasks.add(bulkDeleteTask);

            this.payload = listOfTasks.toArray(new LongRunningTask[0]);
        }

        BulkDownloadStore bulkDownloadStore = (BulkDownloadStore) BulkDownloadStore.instance.get(activity);
    }

    /**
     * Role 2 keeps the ids and looks up the BulkDownloadStore from the application context at
     * construction, so run needs no Activity.
     */
    public DeleteBulkdownloadTask(Activity activity, long[] ids) {
        super(activity);
        this.state = 2;
        Context applicationContext = activity.getApplicationContext();
        applicationContext.getClass();
        this.target = applicationContext;
        this.title = ids;
        Context context = (Context) this.target;
        this.payload = (BulkDownloadStore) BulkDownloadStore.instance.get(context);
    }

    /**
     * Role 1 searches targetDir, and its title "_" is the text named in the start message.
     */
    public DeleteBulkdownloadTask(ManageLayersListFragmentActivity manageLayersActivity, File targetDir) {
        super(manageLayersActivity);
        this.state = 1;
        this.target = targetDir;
        this.payload = EntryKind.FILE;
        this.title = "_";
    }

    /**
     * Role 0 shows the name given at construction, role 1 a fixed search message, and role 2 the
     * localized updating string.
     */
    @Override
    public final String getTitle(Context context) {
        context.getClass();
        switch (this.state) {
            case 0:
                return (String) this.title;
            case 1:
                return "Searching for matching files...";
            default:
                String string = context.getString(R.string.updating);
                string.getClass();
                return string;
        }
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                TaskState finished = TaskState.Finished;
                TaskState running = TaskState.Running;
                TaskState cancelledState = TaskState.Cancelled;
                super.state = running;
                try {
                    LongRunningTaskService longRunningTaskService = getService();
                    LongRunningTask[] steps = (LongRunningTask[]) this.payload;
                    steps.getClass();
                    // The total passed to startTask is one more than the step count. For the
                    // three-step chain it is 4, while progress reports 1, 2 and 3.
                    longRunningTaskService.startTask(this, steps.length + 1);

                    LongRunningTask[] stepList = (LongRunningTask[]) this.payload;
                    stepList.getClass();
                    int length = stepList.length;
                    int i = 0;
                    while (i < length) {
                        LongRunningTaskService progressService = getService();
                        int next = i + 1;
                        LongRunningTask[] currentSteps = (LongRunningTask[]) this.payload;
                        currentSteps.getClass();
                        Context appContext = (Context) this.target;
                        LongRunningTask step = currentSteps[i];
                        progressService.updateProgress(this, (long) next, step.getTitle(appContext));
                        // Once cancelled, the remaining steps are skipped but each still gets a
                        // progress update, so the loop always reaches the end.
                        if (!cancelled) {
                            LongRunningTask[] runSteps = (LongRunningTask[]) this.payload;
                            runSteps.getClass();
                            runSteps[i].run();
                        }
                        i = next;
                    }
                } catch (Exception e) {
                    getService().finishTask(this, cancelled ? R.string.op_cancelled : R.string.op_finished_with_errors, true);
                    super.state = cancelled ? cancelledState : finished;
                    return;
                } catch (Throwable th) {
                    getService().finishTask(this, cancelled ? R.string.op_cancelled : R.string.op_finished_with_errors, true);
                    super.state = cancelled ? cancelledState : finished;
                    throw th;
                }
                // This is reached only when every step returned normally; a cancel during the
                // chain still reports cancelled here.
                getService().finishTask(this, cancelled ? R.string.op_cancelled : R.string.op_finished_successfully, true);
                super.state = cancelled ? cancelledState : finished;
                return;
            case 1:
                TaskState runningState = TaskState.Running;
                super.state = runningState;
                LongRunningTaskService searchService = getService();
                String query = (String) this.title;
                String startMessage = ConcatHelpers.concatStrings("Started searching for ", query);
                searchService.updateProgress(this, -1L, startMessage);
                ArrayList matches = new ArrayList();
                File file = (File) this.target;
                // MixedRoleHolder receives this task and the matches list, and whatever it adds
                // decides the count reported below.
                FileUtils.walkFiles(file, new MixedRoleHolder(this, matches, (byte) 11));
                // With 3 matches in /x the message reads "Found 3 files in /x"; with none it names
                // the directory instead.
                String result = matches.size() > 0 ? "Found " + matches.size() + " files in " + file.getAbsolutePath() : ConcatHelpers.concatStrings("No matching files found in dir ", file.getAbsolutePath());
                // Finished is set before the last progress and finishTask calls, and this role
                // reports success whether or not anything matched.
                super.state = TaskState.Finished;
                getService().updateProgress(this, -1L, result);
                getService().finishTask(this, R.string.op_finished_successfully, true);
                return;
            default:
                BulkDownloadStore store = (BulkDownloadStore) this.payload;
                Context storeContext = (Context) this.target;
                File cacheRoot = ModifierUtils.getCacheRoot(storeContext);
                // The block size of the cache volume is read once and passed to every delete
                // callback.
                int blockSize = new StatFs(cacheRoot.getAbsolutePath()).getBlockSize();
                long[] downloadIds = (long[]) this.title;
                int idCount = downloadIds.length;
                for (int index = 0; index < idCount; index++) {
                    long id = downloadIds[index];
                    PageState download = store.getDownload(id);
                    // Ids with no stored download, downloads whose type is not "bbox", and
                    // downloads whose layer cannot be resolved are skipped silently.
                    if (download != null) {
                        if (Objects2.areEqual(download.type, "bbox")) {
                            TiledMapLayer layer = BulkDownloadStore.resolveLayer(storeContext, download);
                            if (layer != null) {
                                BoundsCalculator boundsCalculator = new BoundsCalculator();
                                GeoBounds geoBounds = download.bbox;
                                geoBounds.getClass();
                                // The tile total over the bbox for fromZoom through toZoom is
                                // computed first and handed to the callback, which forEachTile
                                // then invokes per tile over the same zoom range.
                                long tileCount = boundsCalculator.countTiles(geoBounds, download.fromZoom, download.toZoom, download.tileSize);
                                GeoBounds geoBounds2 = download.bbox;
                                geoBounds2.getClass();
                                BoundsCalculator.forEachTile(boundsCalculator, geoBounds2, download.fromZoom, download.toZoom, new TileDeleteCallback(layer, cacheRoot, blockSize, this, download, tileCount));
                            }
                        }
                    }
                }
                return;
        }
    }
}

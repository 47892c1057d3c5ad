/*
 * On the first onProgress call, this initializes the task's reporter with the second argument.
 * Every call then reports the first argument with an empty message.
 */
package unnamed;

public final class ProgressCallback extends BaseBool {

    public final ProgressTask task;
    public boolean firstUpdate;

    public ProgressCallback(ProgressTask task) {
        super();
        this.task = task;
        this.firstUpdate = true;
    }

    @Override
    public void onProgress(int i, int i2) {
        if (this.firstUpdate) {
            this.task.reporter().init(this.task, i2);
            this.firstUpdate = false;
        }
        this.task.reporter().report(this.task, i, "");
    }
}

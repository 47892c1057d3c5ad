/*
 * Captures a mode, URI, flag and extras and, when run, passes them to the owner's receiver. The
 * receiver is read from the owner at run time, not when the task is constructed.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public final class UriTask implements Runnable {
    public final TaskHost owner;
    public final int mode;
    public final Uri uri;
    public final boolean flag;
    public final Bundle extras;

    public UriTask(TaskHost owner, int mode, Uri uri, boolean flag, Bundle extras) {
        this.owner = owner;
        this.mode = mode;
        this.uri = uri;
        this.flag = flag;
        this.extras = extras;
    }

    @Override
    public final void run() {
        ResultReceiver2 receiver = this.owner.receiver;
        boolean flag = this.flag;
        Bundle extras = this.extras;
        receiver.dispatch(this.mode, this.uri, flag, extras);
    }
}

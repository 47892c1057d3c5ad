package unnamed;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

/**
 * A background job of a screen (owner): doInBackground runs off the main thread, onPostExecute
 * back on it.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Object, Object> {
    public final FragmentActivity owner;
    public final boolean flag;

    public BaseAsyncTask(FragmentActivity owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }
}

/*
 * Background task that looks up a waypoint by the first Long id, builds a URL for it with
 * ElevationService, opens an HTTP connection and returns the response code. Progress steps 1 and 2
 * update the progress dialog text, and onPostExecute shows the status code or the stored
 * IOException message as toasts on the activity. An IOException during the lookup or the request
 * is kept in error and makes the result null.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class UrlConnectTask extends ProgressTask {
    public final Context appContext;
    /**
     * Written on the background thread and read in onPostExecute; stays null when no IOException
     * is caught.
     */
    public IOException error;

    public UrlConnectTask(FragmentActivity activity) {
        super(activity, false);
        // The application context, not the activity, is what the background code passes to
        // buildUrl.
        this.appContext = activity.getApplicationContext();
    }

    @Override
    public final Object doInBackground(Object[] params) {
        Long[] longs = (Long[]) params;
        // With no ids there is nothing to request; a null result with no error means onPostExecute
        // shows no toast.
        if (longs.length == 0) {
            return null;
        } else {
            try {
                // Step 1 shows Exporting... before the waypoint lookup, and step 2 shows
                // Uploading... before the request is built.
                this.publishProgress(new Integer[]{1});
                long waypointId = (Long) longs[0];
                Waypoint waypoint = ((WaypointStore) WaypointStore.folderFactory.get(this.activity)).getWaypoint(waypointId);
                this.publishProgress(new Integer[]{2});
                ElevationService service = ElevationService.INSTANCE;
                Context context = this.appContext;
                String url = service.buildUrl(context, waypoint);
                URLConnection urlconnection = (new URL(url)).openConnection();
                // Sends the request, reads the response code and releases the connection.
                HttpURLConnection conn = (HttpURLConnection) urlconnection;
                try {
                    // The int code is boxed to Integer, which onPostExecute casts back; the
                    // finally block disconnects even when reading the code throws.
                    return conn.getResponseCode();
                } finally {
                    conn.disconnect();
                }
            } catch (IOException e) {
                this.error = e;
                return null;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Integer code = (Integer) result;
        super.onPostExecute(code);
        FragmentActivity activity = this.activity;
        // A non-null code and a set error never come from the same run, because the catch block
        // returns null.
        if (code != null) {
            Toast.makeText((Context) activity, "Statuscode " + code, Toast.LENGTH_SHORT).show();
        }

        if (this.error != null) {
            Throwable error = this.error;
            Toast.makeText((Context) activity, error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        Integer[] progress = (Integer[]) values;
        int step = (Integer) progress[0];
        ProgressFragment fragment = this.progressDialog;
        if (fragment != null) {
            // Any step other than 1 shows Uploading..., and when no dialog exists the update is
            // ignored.
            boolean isExportingStep = step == 1;
            String message;
            if(isExportingStep) {
                message = "Exporting...";
            } else {
                message = "Uploading...";
            }
            fragment.setMessage(message);
        }
    }
}

/*
 * Writes a download's percentage into its progress view on each update.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/** Dialog that shows the progress of a running download. */
public class DownloadDialogFragment extends DialogFragment {
    public boolean finishActivityOnFinish;
    public View tvPgr0;

    public void updateProgress(long done, long total) {
        // A total of zero or less leaves the text unchanged; 512 done of 2048 shows 25%.
        if (tvPgr0 instanceof TextView && total > 0) {
            ((TextView) tvPgr0).setText((int) (done * 100 / total) + "%");
        }
    }
}

/*
 * Long-press handler that copies a URL to the clipboard as plain text labelled "URL" and echoes it
 * in a short toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/** A long press on a layer's URL template copies it to the clipboard. */
public final class UrlLongClickListener implements View.OnLongClickListener {
    public final Context context;
    public final String url;
    public final Fragment fragment;

    public UrlLongClickListener(Context context, String url, Fragment fragment) {
        this.context = context;
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("URL", url));
        Toast.makeText(context, url, Toast.LENGTH_SHORT).show();
        // Returning true marks the long press as consumed, so the view does not handle it further.
        return true;
    }
}

/*
 * Handles clicks on the storage warning dialog, with type choosing the action. Type 0 saves the
 * secondary external files directory as the cache root and then reports a positive choice. Type 1
 * reports a negative choice, type 2 opens a web page, and any other value reports a positive
 * choice without touching preferences. Results reach the hosting activity only when it implements
 * DownloadListener, and they carry the fragment's action.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.miberen.northamerica.free.R;

import java.io.File;

public final class StorageDialogClickListener implements DialogInterface.OnClickListener {

    public final byte type;
    public final SdCardWarningDialogFragment fragment;

    public StorageDialogClickListener(SdCardWarningDialogFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (type) {
            case 0: {
                Context context = fragment.getContext();
                if (context != null)
                {
                    // Entry 0 of getExternalFilesDirs is the primary storage, so index 1 is the
                    // first secondary volume; with only one volume, or a null entry for
                    // unavailable storage, file stays null and an error toast is shown.
                    File[] dirs = context.getExternalFilesDirs(null);
                    File file = null;
                    if(dirs != null)
                    {
                        if(dirs.length > 1)
                        {
                            file = dirs[1];
                        }
                    }
                    if(file != null)
                    {
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        // apply updates the in-memory preferences at once and writes to disk
                        // asynchronously.
                        editor.putString("sdcard.cache.root", file.getAbsolutePath());
                        editor.apply();
                        Toast.makeText(fragment.getActivity(), file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    } else
                    {
                        Toast.makeText(fragment.getActivity(), R.string.error_occurred, Toast.LENGTH_SHORT).show();
                    }
                    // The positive callback runs whether or not a directory was found, passing
                    // null as its second argument; nothing happens at all when the fragment has no
                    // context.
                    FragmentActivity activity = fragment.getActivity();
                    if(activity instanceof DownloadListener)
                    {
                        ((DownloadListener)activity).onPositiveButtonClicked(fragment.action, null);
                    }
                }
                break;
            }
            case 1:
                if(fragment.getActivity() instanceof DownloadListener)
                {
                    FragmentActivity activity = fragment.getActivity();
                    DownloadListener listener = (DownloadListener)activity;
                    listener.onNegativeButtonClicked(fragment.action);
                }
                break;
            case 2: {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.mapvendor.example/apps/kitkat_sdcard.html"));
                // Started from the fragment, so this case needs the fragment attached to an
                // activity.
                fragment.startActivity(intent);
                break;
            }
            default: {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof DownloadListener)
                {
                    DownloadListener listener = (DownloadListener)activity;
                    listener.onPositiveButtonClicked(fragment.action, null);
                }
                break;
            }
        }
    }
}

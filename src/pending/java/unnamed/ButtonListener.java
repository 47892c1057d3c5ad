/*
 * Turns a dialog button press into one of several actions picked by the kind byte given at
 * construction, with primary and secondary carrying the objects that action needs and onClick
 * casting them back. Kind 0 shares a checked location as text, 1 hands selected layers to the
 * host, 2 launches a coroutine with a shared directory, 3 returns a chosen file, 4 and 5 open
 * location settings or a check screen, and 6 or any other value reports a fixed result code to a
 * DownloadListener host and dismisses. The pressed button index is not read.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Toast;

import com.miberen.mapapp.SystemCheckActivity;
import com.miberen.mapapp.util.FileBrowseActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class ButtonListener implements DialogInterface.OnClickListener {
    /**
     * Any value other than 0 to 6 takes the default branch, so an unexpected kind acts like the
     * power-save dialog case rather than being ignored.
     */
    public final byte kind;
    /**
     * What primary and secondary hold depends on kind; a mismatched pair fails with a
     * ClassCastException at the casts in onClick.
     */
    public final Object secondary;
    public final Object primary;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte kind = this.kind;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0:
                ListView listView = (ListView) primary;
                Context context = (Context) secondary;
                // The item at the checked row is shared; when the list yields null for it, the
                // click does nothing.
                CoordinateItem coordinateItem = (CoordinateItem) listView.getItemAtPosition(listView.getCheckedItemPosition());
                if (coordinateItem != null) {
                    String str = StringHelper.concat(coordinateItem.name, " (", coordinateItem.description, ")");
                    String appName = context.getString(R.string.app_name);
                    String str2 = TextHelper.concat(appName, ": ", TextHelper.getString(context, R.string.share_location));
                    // A plain-text ACTION_SEND with the app name and share label as subject and
                    // the location as body, wrapped in a chooser with an empty title so the user
                    // picks the receiving app.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.SUBJECT", str2);
                    intent.putExtra("android.intent.extra.TEXT", str);
                    intent.setType("text/plain");
                    context.startActivity(Intent.createChooser(intent, ""));
                    return;
                }
                return;
            case 1:
                androidx.fragment.app.v vVar = (androidx.fragment.app.v) primary;
                ConfigureLayersDialogFragment configureLayersDialogFragment = (ConfigureLayersDialogFragment) secondary;
                HashSet hashSet = configureLayersDialogFragment.selectedItems;
                // Only a host implementing LayerSelectionListener is told, and only when at least
                // one position is selected; the HashSet's iteration order decides the order of the
                // array.
                if (vVar instanceof LayerSelectionListener) {
                    if (!hashSet.isEmpty()) {
                        ArrayList arrayList = new ArrayList();
                        Iterator it = hashSet.iterator();
                        while (it.hasNext()) {
                            LayerPosition position = (LayerPosition) it.next();
                            LayerGroups layerGroups = configureLayersDialogFragment.layerGroups;
                            ArrayList groups;
                            ArrayList items;
                            LayerItem item;
                            // Each selected position is a group index and an item index resolved
                            // against layerGroups; a missing groups list or group list yields null
                            // and the entry is dropped, while an index past a list's end throws
                            // from ArrayList.get.
                            if (layerGroups != null && (groups = layerGroups.groups) != null && (items = (ArrayList) groups.get(position.groupIndex)) != null) {
                                item = (LayerItem) items.get(position.itemIndex);
                            } else {
                                item = null;
                            }
                            if (item != null) {
                                arrayList.add(item);
                            }
                        }
                        ((LayerSelectionListener) vVar).onLayersSelected((LayerItem[]) arrayList.toArray(new LayerItem[0]));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Context context2 = (Context) secondary;
                String str3 = (String) primary;
                // The directory sits under the app's private files directory and is created only
                // when it is missing.
                File file = new File(context2.getFilesDir(), "shared");
                if (!file.exists()) {
                    file.mkdir();
                }
                Dispatcher dispatcher = DispatcherProvider.defaultDispatcher;
                // The work runs in a coroutine launched on a new scope, so onClick returns before
                // it completes.
                BuildersKt.launch(ActivityRegistry.createScope(Scopes.dispatcher), null, null, new Coroutine(context2, str3, file, null, (byte) 16), 3);
                return;
            case 3:
                Activity activity = (FileBrowseActivity) primary;
                File file2 = (File) secondary;
                int group = FileBrowseActivity.defaultGroup;
                Intent intent2 = activity.getIntent();
                intent2.setData(Uri.fromFile(file2));
                // -1 is Activity.RESULT_OK; the chosen file goes back as a file URI set on the
                // browser's own starting intent, and finish closes the browser.
                activity.setResult(-1, intent2);
                activity.finish();
                return;
            case 4:
                androidx.fragment.app.q gpsWarningDialogFragment = (GpsWarningDialogFragment) primary;
                AlertDialog.Builder builder = (AlertDialog.Builder) secondary;
                try {
                    Context activity2 = gpsWarningDialogFragment.getActivity();
                    // A fragment that is no longer attached returns null here, and the click then
                    // does nothing.
                    if (activity2 != null) {
                        activity2.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // If starting the settings screen throws, for example when no activity handles
                    // the action, the exception's message shows in a short toast using the
                    // builder's context.
                    Toast.makeText(builder.getContext(), e.getLocalizedMessage(), 0).show();
                    return;
                }
            case 5:
                SystemCheckDialogFragment systemCheckDialogFragment = (SystemCheckDialogFragment) primary;
                AlertDialog.Builder builder2 = (AlertDialog.Builder) secondary;
                try {
                    // If startActivity throws, dismiss is skipped and the exception is dropped, so
                    // the dialog stays open.
                    systemCheckDialogFragment.startActivity(new Intent(builder2.getContext(), SystemCheckActivity.class));
                    systemCheckDialogFragment.dismiss();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 6:
                androidx.fragment.app.v vVar2 = (androidx.fragment.app.v) primary;
                androidx.fragment.app.DialogFragment systemCheckDialogFragment2 = (SystemCheckDialogFragment) secondary;
                // The result code goes only to a host implementing DownloadListener, but the
                // dialog is dismissed either way.
                if (vVar2 instanceof DownloadListener) {
                    ((DownloadListener) vVar2).onDialogResult(5675345, null);
                }
                systemCheckDialogFragment2.dismiss();
                return;
            default:
                androidx.fragment.app.v vVar3 = (androidx.fragment.app.v) primary;
                androidx.fragment.app.DialogFragment powerSaveWarningDialog = (PowerSaveWarningDialog) secondary;
                if (vVar3 instanceof DownloadListener) {
                    ((DownloadListener) vVar3).onDialogResult(23169, null);
                }
                powerSaveWarningDialog.dismiss();
                return;
        }
    }

    public ButtonListener(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * The context goes to secondary and the path to primary, the reverse of their argument order,
     * matching what case 2 casts.
     */
    public ButtonListener(Context context, String str) {
        this.kind = (byte) 2;
        this.secondary = context;
        this.primary = str;
    }
}

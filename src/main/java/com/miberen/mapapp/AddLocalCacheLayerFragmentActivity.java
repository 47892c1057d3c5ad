/*
 * Hosts an AddLocalCacheLayerFragment that collects a local tile-folder layer. A folder result
 * from request code 1 starts a scan task for the fragment. saveChanges turns the fragment's form
 * state into a FileCache configuration, inserts it as a user-defined row in the "layers" table and
 * reads it back; only a successful read-back shows a toast and closes the activity.
 */
package com.miberen.mapapp;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import unnamed.AddLocalCacheLayerFragment;
import unnamed.BaseActivity;
import unnamed.BaseTileLayer;
import unnamed.CollectionUtils;
import unnamed.CoroutineScopes;
import unnamed.FileCache;
import unnamed.LayerDatabaseHelper;
import unnamed.LayerFormState;
import unnamed.LayerOptions;
import unnamed.LayerDao;
import unnamed.TileFolderScanTask;

public final class AddLocalCacheLayerFragmentActivity extends BaseActivity {
    /**
     * Set in onCreate, either newly created or restored; later methods use it without a null
     * check.
     */
    public AddLocalCacheLayerFragment frg;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentManager supportFManager = fragmentManager;
        // Only on first creation is the fragment added; after recreation the fragment manager
        // restores it, and adding again would duplicate it.
        if (savedInstanceState == null) {
            this.frg = new AddLocalCacheLayerFragment();
            AddLocalCacheLayerFragment addLocalCacheLayerFragment = this.frg;
            supportFManager.beginTransaction().add(android.R.id.content, addLocalCacheLayerFragment, "tag").commit();
            return;
        }
        Fragment findFragmentByTag = supportFManager.findFragmentByTag("tag");
        // Throws if no fragment with tag "tag" was restored.
        findFragmentByTag.getClass();
        this.frg = (AddLocalCacheLayerFragment) findFragmentByTag;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        AddLocalCacheLayerFragment addLocalCacheLayerFragment;
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) for request code 1 with a data intent starts a scan.
        if (resultCode == -1 && requestCode == 1 && data != null) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
                addLocalCacheLayerFragment = this.frg;
                // The URI's path is used directly as the folder to scan, and the task is bound to
                // the fragment and its activity.
                File scanDir = new File(treeUri.getPath());
                TileFolderScanTask tileFolderScanTask = new TileFolderScanTask(addLocalCacheLayerFragment, Objects.requireNonNull(addLocalCacheLayerFragment.requireActivity()));
                tileFolderScanTask.execute(new File[]{scanDir});
            }
        }
    }

    @Override
    public final void saveChanges() {
        LayerOptions lc = null;
        AddLocalCacheLayerFragment addLocalCacheLayerFragment = this.frg;
        LayerFormState holder = addLocalCacheLayerFragment.layerHolder;
        // Without form state, nothing is saved and the activity stays open.
        if (holder != null) {
            File file = holder.file;
            Context context = addLocalCacheLayerFragment.requireContext();
            context.getClass();
            FileCache tp = new FileCache();
            EditText editText = addLocalCacheLayerFragment.etLayerName;
            String name = editText.getText().toString();
            String absolutePath = file.getAbsolutePath();
            String extension = holder.extension;
            // Name comes from the form field, path, extension and zoom range from the form state,
            // and tile size is fixed at 256.
            BaseTileLayer baseTileLayer = new BaseTileLayer("", name, absolutePath, extension, holder.minZoom, holder.maxZoom, 256, true, false);
            tp.applyConfig(context, baseTileLayer, null);
            CoroutineScopes.getFeatures(context);
            LayerDao layerStore = (LayerDao) LayerDatabaseHelper.getDatabaseHelper(context);
            ContentValues values = new ContentValues();
            // Label, extension and zoom columns are read back from the FileCache after
            // applyConfig, not taken from the form directly.
            values.put("class", FileCache.class.getName());
            values.put("user_defined", Integer.valueOf(1));
            values.put("label", tp.getLabel(context));
            values.put("lc_name", file.getAbsolutePath());
            values.put("img_ext", tp.getExtension());
            values.put("min_zoom", Integer.valueOf(tp.getMinZoom()));
            values.put("max_zoom", Integer.valueOf(tp.getMaxZoom()));
            values.put("tilesize", Integer.valueOf(256));
            values.put("bulkdownload", Integer.valueOf(0));
            values.put("category", "Cache");
            // A result of -1 is treated as failure, leaving lc null, so no toast appears and the
            // activity does not finish.
            long insert = layerStore.database.insert("layers", "_id", values);
            if (insert != -1L) {
                // The new row is queried back by its id to obtain the stored layer options.
                ArrayList list = layerStore.queryLayerRecords("_id=?", new String[]{String.valueOf(insert)}, "_id ASC");
                if (!list.isEmpty()) {
                    lc = (LayerOptions) CollectionUtils.first(list);
                }
            }
            // Success toast and finish happen only when the inserted layer was read back.
            if (lc != null) {
                Context toastContext = addLocalCacheLayerFragment.getActivity();
                Toast.makeText(toastContext, R.string.op_finished_successfully, Toast.LENGTH_SHORT).show();
                Activity activity = addLocalCacheLayerFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }
}

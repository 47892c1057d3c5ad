/*
 * Shows a screen for adding a local map archive file as a map source. The file path and a layer
 * class name arrive as intent extras; the class is instantiated by reflection, and the file is
 * opened and validated through that instance. A valid archive fills the label and read-only zoom
 * fields, enables the save menu item and starts a preview task on the lifecycle scope. An invalid
 * archive shows the validation text and disables the label and save. The saveEnabled flag connects
 * onCreate to onPrepareOptionsMenu through invalidateOptionsMenu, and tapping save re-validates
 * before the save task is launched with the edited label.
 */
package com.miberen.mapapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import java.io.File;
import java.util.Objects;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import unnamed.ActivityEnhancer;
import unnamed.ActivityTask;
import unnamed.BaseActivity2;
import unnamed.ComputeState;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DebugUtils;
import unnamed.DispatcherHolder;
import unnamed.DownloadListener;
import unnamed.GeoPoint4;
import unnamed.LayerDatabaseHelper;
import unnamed.MapArchiveInfo;
import unnamed.MapTaskCoroutine;
import unnamed.Objects2;
import unnamed.OptionalText;
import unnamed.StorageProvider;
import unnamed.TiledMapLayer;
import unnamed.UiUtils;

public final class AddOfflineArchiveMapActivity extends BaseActivity2 implements DownloadListener {
   public static final int stable;
   /**
    * Archive file from the "fpath" extra. It is set before any check, so it may hold a file that
    * failed to open, and its path is written into the saved instance state.
    */
   public File mapFile;
   /**
    * Set only after the archive validates in onCreate; onOptionsItemSelected needs it non-null to
    * save.
    */
   public MapArchiveInfo mapInfo;
   /**
    * Assigned only on the valid branch of onCreate, so a non-null value means the archive passed
    * validation when the screen opened.
    */
   public TiledMapLayer archiveHandler;
   public TextView pathView;
   public TextView errorView;
   public EditText labelEdit;
   public TileMapPreviewFragment previewFragment;
   public EditText maxZoomEdit;
   public EditText minZoomEdit;
   /**
    * Read by onPrepareOptionsMenu to enable or disable the save item. Each change is followed by
    * invalidateOptionsMenu so the menu is rebuilt with the new state.
    */
   public boolean saveEnabled;
   public View previewGroup;

   static {
      stable = 0;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Keeps the keyboard hidden when the screen opens, even though the label field can take
      // focus.
      this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
      this.setContentView(R.layout.add_local_map);
      if (DebugUtils.enabled) {
         ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
         DebugUtils.applyTo(content);
         ActivityEnhancer.enhance(this);
      }

      // Stays null when the extra is absent or null, or when Class.forName cannot find the named
      // class.
      Class tileCacheClass = null;
      Intent intent = this.getIntent();
      if (intent != null) {
         if (intent.hasExtra("fpath")) {
            String fpath = intent.getStringExtra("fpath");
            this.mapFile = new File(fpath);
         }

         if (intent.hasExtra("tc_classname")) {
            String cn = intent.getStringExtra("tc_classname");
            if (cn != null) {
               try {
                  tileCacheClass = Class.forName(cn);
               } catch (ClassNotFoundException e) {
                  tileCacheClass = null;
               }
            }
         }
      }

      CoroutineScopes.getHelper(this);
      TiledMapLayer archiveHandler = null;
      if (tileCacheClass != null) {
         try {
            // Instantiation failures are swallowed the same way, so every bad input ends in the
            // one "does not exist" branch.
            // instantiate() throws these without declaring them
            if (false) throw (InstantiationException) null;
            if (false) throw (IllegalAccessException) null;
            archiveHandler = LayerDatabaseHelper.instantiate(tileCacheClass);
         } catch (InstantiationException | IllegalAccessException e) {
            archiveHandler = null;
         }
      }

      this.pathView = (TextView) this.findViewById(R.id.tv_path);
      this.errorView = (TextView) this.findViewById(R.id.tv_error);
      this.labelEdit = (EditText) this.findViewById(R.id.et_label);
      // The et_lcname field is hidden and not read anywhere in this activity.
      this.findViewById(R.id.et_lcname).setVisibility(View.GONE);
      this.minZoomEdit = (EditText) this.findViewById(R.id.et_min_zoom);
      // The zoom fields only display values read from the archive; turning off touch focus keeps
      // the user from typing into them.
      this.minZoomEdit.setFocusableInTouchMode(false);
      this.maxZoomEdit = (EditText) this.findViewById(R.id.et_max_zoom);
      this.maxZoomEdit.setFocusableInTouchMode(false);
      Fragment fragment = this.getSupportFragmentManager().findFragmentById(R.id.map);
      // The cast assumes the R.id.map fragment in add_local_map is a TileMapPreviewFragment; any
      // other type throws ClassCastException here.
      this.previewFragment = (TileMapPreviewFragment) fragment;
      this.previewGroup = this.findViewById(R.id.group_preview);
      this.findViewById(R.id.group_render_config).setVisibility(View.GONE);
      File file = this.mapFile;
      // All three conditions must hold: a path was given, the file is on disk, and a handler was
      // instantiated. Otherwise the toast is shown and the activity finishes without opening
      // anything.
      if (file != null && file.exists() && archiveHandler != null) {
         TextView tvPath = this.pathView;
         // Each of these guards passes the variable name to Objects2.throwUninitialized. The throw
         // null that follows keeps the branch from falling through even if that call returns.
         if (tvPath == null) {
            Objects2.throwUninitialized("tvPath");
            throw null;
         }

         tvPath.setText(file.getAbsolutePath());
         Context ctx = this.getApplicationContext();
         LayerDatabaseHelper helper = CoroutineScopes.getHelper(ctx);
         // Casts the handler to StorageProvider; a class given in the extra that is a layer but
         // not a StorageProvider fails here with ClassCastException.
         StorageProvider tileCache = (StorageProvider) archiveHandler;
         // openDatabase receives the application context, the file and the helper's overlay cache.
         // Its result is cast to MapArchiveInfo, so a handler returning another type fails here.
         MapArchiveInfo mapInfo = (MapArchiveInfo) tileCache.openDatabase(ctx, file, helper.getOverlayCache(ctx));
         OptionalText status = mapInfo.validate();
         // A result without a value means validation failed, and its text becomes the message
         // shown. The activity stays open so the user can read it.
         if (!status.present) {
            TextView tvErr = this.errorView;
            if (tvErr == null) {
               Objects2.throwUninitialized("tvErr");
               throw null;
            }

            tvErr.setText(status.text);
            tvErr = this.errorView;
            if (tvErr == null) {
               Objects2.throwUninitialized("tvErr");
               throw null;
            }

            tvErr.setVisibility(View.VISIBLE);
            EditText etLabel = this.labelEdit;
            if (etLabel == null) {
               Objects2.throwUninitialized("etLabel");
               throw null;
            }

            etLabel.setEnabled(false);
            this.saveEnabled = false;
            // Rebuilds the menu so onPrepareOptionsMenu disables the save item.
            super.invalidateOptionsMenu();
         } else {
            this.saveEnabled = true;
            super.invalidateOptionsMenu();
            // The handler and file are stored only here, so the save path in onOptionsItemSelected
            // sees them only for a valid archive.
            this.archiveHandler = archiveHandler;
            this.mapFile = file;
            String name = mapInfo.getLabel();
            // A null label leaves the field empty for the user to fill in.
            if (name != null) {
               EditText etLabel = this.labelEdit;
               if (etLabel == null) {
                  Objects2.throwUninitialized("etLabel");
                  throw null;
               }

               etLabel.setText(name);
            }

            int minZoom = mapInfo.getMinZoom();
            int maxZoom = mapInfo.getMaxZoom();
            EditText etMinZoom = this.minZoomEdit;
            if (etMinZoom == null) {
               Objects2.throwUninitialized("etMinZoom");
               throw null;
            }

            // Zoom levels are shown as plain decimal text; for example, min 3 and max 14 become
            // "3" and "14".
            etMinZoom.setText(String.valueOf(minZoom));
            EditText etMaxZoom = this.maxZoomEdit;
            if (etMaxZoom == null) {
               Objects2.throwUninitialized("etMaxZoom");
               throw null;
            }

            etMaxZoom.setText(String.valueOf(maxZoom));
            this.mapInfo = mapInfo;
            GeoPoint4 initial = new GeoPoint4();
            ComputeState state = new ComputeState();
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
            // Starts the preview task on the lifecycle scope, so it is cancelled when the activity
            // is destroyed. The task gets the file, archive info and handler, plus a fresh
            // GeoPoint4 and ComputeState.
            CoroutineLauncher.launch(scope, DispatcherHolder.dispatcher, null, new MapTaskCoroutine(this, file, mapInfo, archiveHandler, initial, state, null), 2);
         }

      } else {
         Toast.makeText(this, "Map file does not exist!", Toast.LENGTH_LONG).show();
         this.finish();
      }
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      // Item id 1 is the save action; onPrepareOptionsMenu and onOptionsItemSelected find it by
      // that id.
      menu.add(0, 1, 0, R.string.add).setIcon(R.drawable.jk_tb_save_state).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == 1) {
         EditText etLabel = this.labelEdit;
         if (etLabel == null) {
            Objects2.throwUninitialized("etLabel");
            throw null;
         }

         // The label is read before the checks but is used only when they all pass.
         String label = UiUtils.textOf(etLabel);
         MapArchiveInfo mapInfo = this.mapInfo;
         // mapInfo and archiveHandler are non-null only after successful validation in onCreate.
         // Without them the tap does nothing but is still reported as handled.
         if (mapInfo != null && this.archiveHandler != null) {
            File file = this.mapFile;
            // The file's existence and the archive's validity are checked again at tap time, not
            // taken from onCreate.
            if (file != null && file.exists() && mapInfo.validate().present) {
               LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
               // The save task runs on the lifecycle scope with the edited label and the archive
               // info.
               CoroutineLauncher.launch(scope, DispatcherHolder.dispatcher, null, new ActivityTask(this, label, mapInfo, null, (byte) 1), 2);
            }
         }

         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final boolean onPrepareOptionsMenu(Menu menu) {
      MenuItem item = menu.findItem(1);
      if (item != null) {
         // saveEnabled starts false and stays false on the failure path, so the save item is
         // disabled until validation succeeds.
         item.setEnabled(this.saveEnabled);
      }

      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   public final void onRestoreInstanceState(Bundle savedInstanceState) {
      super.onRestoreInstanceState(savedInstanceState);
      if (savedInstanceState.containsKey("vctr.map.fpath")) {
         String fpath = savedInstanceState.getString("vctr.map.fpath");
         File file = new File(Objects.requireNonNull(fpath));
         file.exists();
      }

   }

   @Override
   public final void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      File file = this.mapFile;
      // Only the path is saved. The archive info and handler are rebuilt from the intent extras
      // when onCreate runs again.
      if (file != null) {
         outState.putString("vctr.map.fpath", file.getAbsolutePath());
      }

   }

   @Override
   public final void onDialogCancelled(int id) {
   }

   @Override
   public final void onPositiveButtonClicked(int id, Intent data) {
      // Only the positive button of dialog id 4711 closes the screen; the other dialog callbacks
      // do nothing.
      if (id == 4711) {
         this.finish();
      }
   }

   @Override
   public final void onNegativeButtonClicked(int downloadId) {
   }
}

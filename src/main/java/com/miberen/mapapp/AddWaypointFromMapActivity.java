/*
 * Lets the user name and save a waypoint passed in as a parcelable "wp" extra, with an optional
 * description, icon, folder and photo. The waypoint and chosen photo live in an
 * AddWaypointViewModel so they survive recreation. onCreate reads the extra only on a fresh start
 * and fills the form from the view model. Saving can be triggered by the menu item, the IME done
 * action on the description, or the dialog's positive button. saveWaypoint copies the texts into
 * the waypoint, inserts it through WaypointStore, attaches the photo, records the id and finishes.
 * Back opens a save-or-discard dialog, and finish clears the view model's state.
 */
package com.miberen.mapapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.miberen.northamerica.free.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityEnhancer;
import unnamed.AddWaypointViewModel;
import unnamed.MapSessionState;
import unnamed.ClassIdMapper;
import unnamed.PhotoResultCallback;
import unnamed.WaypointAddClickListener;
import unnamed.BaseActionDialogFragment;
import unnamed.BaseActivity2;
import unnamed.DebugUtils;
import unnamed.DownloadListener;
import unnamed.ErrorReporter;
import unnamed.FolderItem;
import unnamed.FolderSelectListener;
import unnamed.IconSelectListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MapIconEntry;
import androidx.lifecycle.ViewModelLazy;
import unnamed.MapIconProvider;
import android.widget.ArrayAdapter;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.StringUtils;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelSuppliers;
import unnamed.Waypoint;
import unnamed.WaypointStore;

public final class AddWaypointFromMapActivity extends BaseActivity2 implements TextView.OnEditorActionListener, IconSelectListener, DownloadListener {
   public static final int stable;
   public final ViewModelLazy viewModel;
   public ImageButton iconButton;
   public MapIconProvider mapIcons;
   public View folderParent;
   public Spinner folderSpinner;
   public TextView coordsView;
   public FloatingActionButton photoButton;
   public ImageView photoThumb;
   public ViewSwitcher photoSwitcher;
   public TextInputEditText nameEdit;
   public TextInputEditText descEdit;
   public FloatingActionButton saveButton;
   /**
    * Registered in the constructor because registerForActivityResult must be called before the
    * activity is started. Picker results go to PhotoResultCallback.
    */
   public final ActivityResultLauncher photoLauncher;
   /**
    * Obtained from WaypointStore.holder in onCreate. saveWaypoint and the folder list depend on
    * it, so both fail with a named error if onCreate returned early.
    */
   public WaypointStore waypointManager;

   static {
      stable = 0;
   }

   public AddWaypointFromMapActivity() {
      ViewModelSuppliers factoryProducer = new ViewModelSuppliers(this, (byte) 0);
      // ViewModelLazy takes the model class, then the store, factory and extras producers, which
      // are ViewModelSuppliers variants 1, 0 and 2 in that order.
      this.viewModel = new ViewModelLazy(ViewModelClassRef.factory.kotlinClassOf(AddWaypointViewModel.class), new ViewModelSuppliers(this, (byte) 1), factoryProducer, new ViewModelSuppliers(this, (byte) 2));
      this.photoLauncher = this.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new PhotoResultCallback(this, (byte) 4));
   }

   public final AddWaypointViewModel getViewModel() {
      // getValue creates the model on its first call and returns the same instance afterwards. The
      // model is kept by the store owner across configuration changes.
      return (AddWaypointViewModel) this.viewModel.getValue();
   }

   @Override
   public final void finish() {
      AddWaypointViewModel model = this.getViewModel();
      // Clears the waypoint and photo on every finish, whether it follows a save or a discard.
      model.waypoint = null;
      model.photo = null;
      super.finish();
   }

   public final void showDiscardDialog() {
      // In this dialog the positive button saves through onPositiveButtonClicked and the negative
      // button finishes through onNegativeButtonClicked. Cancelling it leaves the screen open.
      BaseActionDialogFragment dlg = new BaseActionDialogFragment();
      Bundle args = new Bundle();
      args.putString("title", this.getString(R.string.unsaved_data));
      args.putString("msg", this.getString(R.string.qst_really_discard));
      args.putString("bt.pos.txt", this.getString(R.string.save));
      args.putString("bt.neg.txt", this.getString(R.string.discard));
      dlg.setArguments(args);
      dlg.show(this.getSupportFragmentManager(), "dialog");
   }

   public final void saveWaypoint() {
      Waypoint wp = this.getViewModel().waypoint;
      // With no waypoint in the model nothing is stored, but the activity still finishes below.
      if (wp != null) {
         TextInputEditText etName = this.nameEdit;
         if (etName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etName");
            throw null;
         }

         wp.name = StringUtils.trim(String.valueOf(etName.getText())).toString();
         TextInputEditText etDesc = this.descEdit;
         if (etDesc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etDesc");
            throw null;
         }

         wp.description = StringUtils.trim(String.valueOf(etDesc.getText())).toString();
         WaypointStore wpMan = this.waypointManager;
         if (wpMan == null) {
            Intrinsics.throwUninitializedPropertyAccessException("wpMan");
            throw null;
         }

         // The id returned by insertWaypoint is the key for the photo and the value recorded for
         // the map. The false flag is passed through unchanged.
         long wpId = wpMan.insertWaypoint(wp, false);
         File photo = this.getViewModel().photo;
         // A photo is stored only if one was chosen. It is attached after the insert because it
         // needs the waypoint's id.
         if (photo != null) {
            wpMan = this.waypointManager;
            if (wpMan == null) {
               Intrinsics.throwUninitializedPropertyAccessException("wpMan");
               throw null;
            }

            wpMan.savePhoto(wpId, photo);
         }

         // Records the new id so the map shows the waypoint when it resumes.
         MapSessionState.addedWaypointId = wpId;
         Toast.makeText(this, this.getString(R.string.waypoint_0_created, wp.name), Toast.LENGTH_SHORT).show();
      }

      this.finish();
   }

   public final void launchPhotoPicker() {
      // Restricts the system picker to images; the result arrives at the PhotoResultCallback given
      // at registration.
      PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
      this.photoLauncher.launch(request, null);
   }

   @Override
   public final void onNegativeButtonClicked(int which) {
      // Negative button of the discard dialog: leaves without saving, and finish clears the view
      // model.
      this.finish();
   }

   @Override
   public final void onDialogCancelled(int which) {
   }

   /**
    * The discard dialog replaces the default back handling, so the activity stays open until the
    * user chooses to save or discard.
    */
   @Override
   public final void onBackPressed() {
      this.showDiscardDialog();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Only a fresh start reads the extra. After recreation the view model still holds the
      // waypoint, including any icon the user already changed.
      if (savedInstanceState == null) {
         Waypoint wp = (Waypoint) this.getIntent().getParcelableExtra("wp");
         // Without a waypoint extra, onCreate returns before setContentView, so no views and no
         // store are set up.
         if (wp == null) {
            ErrorReporter.report("");
            return;
         }

         this.getViewModel().waypoint = wp;
      }

      this.waypointManager = (WaypointStore) WaypointStore.holder.getInstance(this);
      this.setContentView(R.layout.waypoint_edit_activity);
      if (DebugUtils.enabled) {
         ViewGroup content = (ViewGroup) this.findViewById(android.R.id.content);
         DebugUtils.applyTo(content);
         ActivityEnhancer.enhance(this);
      }

      // The layout's title container is hidden on this screen.
      this.findViewById(R.id.title_container).setVisibility(View.GONE);
      this.mapIcons = new MapIconProvider(this);
      this.iconButton = (ImageButton) this.findViewById(R.id.bt_icon);
      this.iconButton.setOnClickListener(new WaypointAddClickListener(this, (byte) 0));
      this.photoButton = (FloatingActionButton) this.findViewById(R.id.bt_fab);
      // When the canTakePhotos resource is false, the photo button gets an image icon instead of
      // its layout icon. In both cases the button is shown and gets the same click listener.
      if (!this.getResources().getBoolean(R.bool.canTakePhotos)) {
         FloatingActionButton btPhoto = this.photoButton;
         if (btPhoto == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btPhoto");
            throw null;
         }

         btPhoto.setImageDrawable(this.getDrawable(R.drawable.ic_image_24_white_24dp));
      }

      FloatingActionButton btPhoto = this.photoButton;
      if (btPhoto == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btPhoto");
         throw null;
      }

      btPhoto.setOnClickListener(new WaypointAddClickListener(this, (byte) 1));
      btPhoto = this.photoButton;
      if (btPhoto == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btPhoto");
         throw null;
      }

      btPhoto.setVisibility(View.VISIBLE);
      this.coordsView = (TextView) this.findViewById(R.id.tv_coords);
      this.photoThumb = (ImageView) this.findViewById(R.id.iv_photo_thumb);
      this.photoThumb.setOnClickListener(new WaypointAddClickListener(this, (byte) 2));
      this.photoSwitcher = (ViewSwitcher) this.findViewById(R.id.viewswitcher_photo);
      this.nameEdit = (TextInputEditText) this.findViewById(R.id.wp_name);
      this.descEdit = (TextInputEditText) this.findViewById(R.id.wp_desc);
      this.descEdit.setOnEditorActionListener(this);
      Waypoint wp = this.getViewModel().waypoint;
      if (wp != null) {
         TextView tvCoords = this.coordsView;
         if (tvCoords == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvCoords");
            throw null;
         }

         // Coordinates are formatted by the ClassIdMapper for this context, with latitude and
         // longitude joined by a space.
         tvCoords.setText(ClassIdMapper.forContext(this).formatLatLon(wp.location.getLatitude(), wp.location.getLongitude(), " "));
         TextInputEditText etName = this.nameEdit;
         if (etName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etName");
            throw null;
         }

         etName.setText(wp.name);
         TextInputEditText etDesc = this.descEdit;
         if (etDesc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etDesc");
            throw null;
         }

         etDesc.setText(wp.description);
         MapIconProvider icons = this.mapIcons;
         if (icons == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapIcons");
            throw null;
         }

         // The waypoint's sequence value is the icon key. When findIcon returns null, the button
         // keeps its layout image.
         MapIconEntry resIdWrapper = icons.findIcon(wp.sequence);
         if (resIdWrapper != null) {
            ImageButton btIcon = this.iconButton;
            if (btIcon == null) {
               Intrinsics.throwUninitializedPropertyAccessException("btIcon");
               throw null;
            }

            btIcon.setImageResource(resIdWrapper.iconRes);
         }
      }

      this.folderParent = this.findViewById(R.id.folder_parent);
      this.folderSpinner = (Spinner) this.findViewById(R.id.spinner_folder);
      WaypointStore wpMan = this.waypointManager;
      if (wpMan == null) {
         Intrinsics.throwUninitializedPropertyAccessException("wpMan");
         throw null;
      }

      // A "-" entry with id -1 is placed before the stored folders, so two folders give three
      // items. With no stored folders the list stays empty and the folder row stays hidden.
      ArrayList items = new ArrayList<>();
      ArrayList all = wpMan.listFolders();
      if (!all.isEmpty()) {
         items.add(new FolderItem(-1L, "-", true));
         items.addAll(all);
      }

      if (!items.isEmpty()) {
         Spinner spinner = this.folderSpinner;
         if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("folderSpinner");
            throw null;
         }

         spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, items));
         spinner = this.folderSpinner;
         if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("folderSpinner");
            throw null;
         }

         spinner.setOnItemSelectedListener(new FolderSelectListener(this, (byte) 1));
         View parent = this.folderParent;
         if (parent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("folderParent");
            throw null;
         }

         parent.setVisibility(View.VISIBLE);
      }

      this.saveButton = (FloatingActionButton) this.findViewById(R.id.fab_save);
      this.saveButton.setVisibility(View.VISIBLE);
      FloatingActionButton btSave = this.saveButton;
      if (btSave == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btSave");
         throw null;
      }

      btSave.setOnClickListener(new WaypointAddClickListener(this, (byte) 3));
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      // Item id 1 is the save action handled in onOptionsItemSelected.
      menu.add(0, 1, 0, R.string.save).setIcon(R.drawable.jk_tb_save_vector).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      return true;
   }

   @Override
   public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Done on the description keyboard saves at once. Other actions return false so default
      // handling continues.
      if (actionId == EditorInfo.IME_ACTION_DONE) {
         this.saveWaypoint();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == 1) {
         this.saveWaypoint();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Launches the picker only when the first result is granted (0 is PERMISSION_GRANTED) and
      // the request code is 234. An empty result, as from an interrupted request, does nothing.
      if (!(grantResults.length == 0) && kotlin.collections.ArraysKt.first(grantResults) == 0) {
         if (requestCode == 234) {
            this.launchPhotoPicker();
         }
      }

   }

   @Override
   public final void onPositiveButtonClicked(int id, Intent data) {
      // Any positive button saves, whatever its dialog id.
      this.saveWaypoint();
   }

   @Override
   public final void onIconSelected(int requestCode, int resId) {
      // Only icon selections with request code 453 change the waypoint. The chosen resId becomes
      // its sequence, and the button shows the matching icon if findIcon knows it.
      if (requestCode == 453) {
         Waypoint wp = this.getViewModel().waypoint;
         if (wp != null) {
            wp.sequence = resId;
            MapIconProvider icons = this.mapIcons;
            if (icons == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mapIcons");
               throw null;
            }

            MapIconEntry resIdWrapper = icons.findIcon(resId);
            if (resIdWrapper != null) {
               ImageButton btIcon = this.iconButton;
               if (btIcon == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("btIcon");
                  throw null;
               }

               btIcon.setImageResource(resIdWrapper.iconRes);
            }
         }
      }

   }
}

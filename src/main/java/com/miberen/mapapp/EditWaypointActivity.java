/*
 * Edits one stored waypoint's name, description, icon and optional photo, with the waypoint chosen
 * by the "wpId" extra. onCreate loads the waypoint from the shared WaypointStore, fills the fields
 * and shows the first stored photo as a thumbnail and in a fragment tagged "vpFrag". Text edits,
 * icon picks and photo removal only call setModified(true). saveWaypoint writes everything back
 * and finishes. A pending photo file survives recreation through the "tpPath" saved-state key, and
 * menu item 234 is reused as the confirm-dialog action that deletes photos.
 */
package com.miberen.mapapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.core.content.FileProvider;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miberen.northamerica.free.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

import unnamed.ActivityEnhancer;
import unnamed.BaseEditActivity;
import unnamed.MapSessionState;
import unnamed.ConfirmDialog;
import unnamed.IconSelectListener;
import unnamed.DebugUtils;
import unnamed.MapIconEntry;
import unnamed.MapIconProvider;
import unnamed.FolderItem;
import unnamed.PhotoViewListener;
import unnamed.PhotoResultCallback;
import unnamed.SharedUriHolder;
import unnamed.StringUtils;
import unnamed.UiUtils;
import unnamed.ViewPhotoFragment;
import unnamed.Waypoint;
import unnamed.WaypointEditClickListener;
import unnamed.WaypointStore;
import unnamed.PhotoRecord;

public final class EditWaypointActivity extends BaseEditActivity implements PhotoViewListener, TextWatcher, TextView.OnEditorActionListener, IconSelectListener {

    public static final int NONE = 0;

    /**
     * Photo file chosen but not yet stored. saveWaypoint hands it to the store,
     * onSaveInstanceState keeps its path, and photo removal clears it.
     */
    public File photoFile;
    /**
     * Controls whether the remove-photo menu item is visible in onPrepareOptionsMenu.
     */
    public boolean hasPhoto;
    /**
     * URI of the photo currently shown; null means no photo, and loadImage then does nothing.
     */
    public Uri photoUri;
    public EditText nameField;
    public EditText descField;

    /**
     * Child 0 is the no-photo view and child 1 is the thumbnail; loadThumbnail selects 1 and photo
     * removal selects 0.
     */
    public ViewSwitcher photoSwitcher;
    public FloatingActionButton photoFab;
    public ImageView thumbView;

    /**
     * Shared instance obtained in onCreate; the methods that use it throw if it was never
     * assigned.
     */
    public WaypointStore waypointManager;
    public Waypoint waypoint;
    public ImageButton iconButton;
    public MapIconProvider icons;

    /**
     * Registered while the activity is constructed, because launchers must be registered before
     * the activity starts; picked media goes to PhotoResultCallback with tag 12.
     */
    public final ActivityResultLauncher photoLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new PhotoResultCallback(this, (byte) 12));

    @Override
    public final void afterTextChanged(Editable editable) {
        // Any change to the name or description marks the screen modified. The watchers are
        // attached after the initial setText, so loading values does not count as an edit.
        setModified(true);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void saveWaypoint() {
        final Waypoint wp = this.waypoint;
        if (wp != null) {
            final File photoFile = this.photoFile;
            // Only a newly chosen photo file is saved; a photo already stored for the waypoint is
            // left as it is.
            if (photoFile != null) {
                WaypointStore waypointManager1 = this.waypointManager;
                if (waypointManager1 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("wpMan");
                    throw null;
                }
                waypointManager1.savePhoto(wp.id, photoFile);
            }
            EditText nameEdit = this.nameField;
            if (nameEdit == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("wpName");
                throw null;
            }
            // Leading and trailing whitespace is dropped, so "  Camp  " is saved as "Camp"; the
            // description is not trimmed.
            String trimmedName = StringUtils.trim(nameEdit.getText().toString()).toString();
            wp.name = trimmedName;
            EditText descEdit = this.descField;
            if (descEdit == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("wpDesc");
                throw null;
            }
            wp.description = UiUtils.textOf(descEdit);
            WaypointStore waypointManager2 = this.waypointManager;
            if (waypointManager2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("wpMan");
                throw null;
            }
            waypointManager2.updateAndNotify(wp);
            // Records which waypoint changed so the map redraws it when it resumes.
            MapSessionState.updatedWaypointId = wp.id;
            Toast.makeText(this, R.string.changes_saved, Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not anything was saved.
        finish();
    }

    @Override
    public final void loadImage(ImageView imageView, final Uri uri, final File file) {
        imageView.getClass();
        if (this.photoUri == null) {
            return;
        }
        Intent intent = new Intent(this, ViewPhotoActivity.class);
        FolderItem item = this.waypoint;
        String title;
        if (item == null || (title = item.name) == null) {
            title = getString(R.string.photo);
        }
        intent.putExtra("title", title);
        intent.putExtra("photo_uri", String.valueOf(this.photoUri));
        startActivity(intent);
    }

    /**
     * photoUri and hasPhoto are cleared only when a "vpFrag" fragment is actually found; otherwise
     * state is unchanged.
     */
    public final void removePhotoFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Fragment fragment = supportFragmentManager.findFragmentByTag("vpFrag");
        if (fragment != null) {
            UiUtils.removeFragment(supportFragmentManager, fragment);
            this.photoUri = null;
            this.hasPhoto = false;
        }
    }

    /**
     * Decodes the file at list-icon size and switches to the thumbnail child. Requires thumbView,
     * which onCreate assigns only when waypoint photos are enabled.
     */
    public final void loadThumbnail(final Context context, final File file) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.wp_list_icon_size);
        thumbView.setImageBitmap(UiUtils.loadThumbnail(file, dimensionPixelSize));
        photoSwitcher.setDisplayedChild(1);
    }

    /**
     * Opens the system media picker restricted to images; the result reaches PhotoResultCallback
     * through photoLauncher.
     */
    public final void takePhoto() {
        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
        this.photoLauncher.launch(request, null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (DebugUtils.enabled) {
            ActivityEnhancer.enhance(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.waypoint_edit_activity);
        if (DebugUtils.enabled) {
            View findViewById = findViewById(android.R.id.content);
            findViewById.getClass();
            DebugUtils.applyTo((ViewGroup) findViewById);
        }
        findViewById(R.id.title_container).setVisibility(View.GONE);
        this.icons = new MapIconProvider(this);
        this.waypointManager = (WaypointStore) WaypointStore.holder.getInstance(this);
        Bundle extras = getIntent().getExtras();
        // Falls back to -1 only when there are no extras at all; extras without "wpId" yield 0
        // from getLong.
        long waypointId = extras != null ? extras.getLong("wpId") : -1L;
        WaypointStore waypointManager = this.waypointManager;
        if (waypointManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("wpMan");
            throw null;
        }
        Waypoint l = waypointManager.getWaypoint(waypointId);
        this.waypoint = l;
        // An unknown id shows a "does not exist" toast and returns before any view is wired.
        if (l == null) {
            Toast.makeText(this, getString(R.string.O_does_not_exist, getString(R.string.waypoint)), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        View findViewById2 = findViewById(R.id.bt_icon);
        findViewById2.getClass();
        this.iconButton = (ImageButton) findViewById2;
        findViewById2.setOnClickListener(new WaypointEditClickListener(this, (byte) 0));
        View findViewById3 = findViewById(R.id.wp_name);
        ((TextView) findViewById3).setText(this.waypoint != null ? this.waypoint.name : null);
        findViewById3.getClass();
        EditText nameEdit = (EditText) findViewById3;
        nameEdit.addTextChangedListener(this);
        this.nameField = nameEdit;
        View findViewById4 = findViewById(R.id.wp_desc);
        ((TextView) findViewById4).setText(this.waypoint != null ? this.waypoint.description : null);
        findViewById4.getClass();
        EditText descEdit = (EditText) findViewById4;
        descEdit.addTextChangedListener(this);
        descEdit.setOnEditorActionListener(this);
        this.descField = descEdit;
        Waypoint wp = this.waypoint;
        if (wp != null) {
            View findViewById5 = findViewById(R.id.viewswitcher_photo);
            findViewById5.getClass();
            this.photoSwitcher = (ViewSwitcher) findViewById5;
            // The photo controls exist only when the hasWaypointPhotos resource is true; otherwise
            // the whole photo switcher is hidden.
            if (getResources().getBoolean(R.bool.hasWaypointPhotos)) {
                View findViewById6 = findViewById(R.id.bt_fab);
                findViewById6.getClass();
                FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById6;
                this.photoFab = floatingActionButton;
                floatingActionButton.setOnClickListener(new WaypointEditClickListener(this, (byte) 1));
                // When taking photos is not allowed, the button shows an image icon instead of its
                // default drawable.
                if (!getResources().getBoolean(R.bool.canTakePhotos)) {
                    FloatingActionButton floatingActionButton2 = this.photoFab;
                    if (floatingActionButton2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btPhoto");
                        throw null;
                    }
                    floatingActionButton2.setImageDrawable(getDrawable(R.drawable.ic_image_24_white_24dp));
                }
                FloatingActionButton photoButton = this.photoFab;
                if (photoButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btPhoto");
                    throw null;
                }
                photoButton.setVisibility(View.VISIBLE);
                View findViewById7 = findViewById(R.id.iv_photo_thumb);
                findViewById7.getClass();
                ImageView imageView = (ImageView) findViewById7;
                this.thumbView = imageView;
                imageView.setOnClickListener(new WaypointEditClickListener(this, (byte) 2));
                WaypointStore waypointManager2 = this.waypointManager;
                if (waypointManager2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("wpMan");
                    throw null;
                }
                // Only the first stored photo is shown, even if the store returns several.
                ArrayList n = waypointManager2.findPhotos(wp.id);
                if (!n.isEmpty()) {
                    File file = new File(((PhotoRecord) kotlin.collections.CollectionsKt.firstOrNull(n)).localPath);
                    String string = getString(R.string.targetPackage);
                    string.getClass();
                    // The authority is the targetPackage string plus ".SharedFilesProvider", so
                    // "a.b" gives "a.b.SharedFilesProvider". The URI is published in
                    // SharedUriHolder and read back from there.
                    Uri sharedUri = FileProvider.getUriForFile(this, string.concat(".SharedFilesProvider"), file);
                    SharedUriHolder.sharedPhotoUri = sharedUri;
                    Uri uri = SharedUriHolder.sharedPhotoUri;
                    uri.getClass();
                    loadThumbnail(this, file);
                    this.photoUri = uri;
                    this.hasPhoto = true;
                }
            } else {
                ViewSwitcher viewSwitcher = this.photoSwitcher;
                if (viewSwitcher == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewSwitcherPhoto");
                    throw null;
                }
                viewSwitcher.setVisibility(View.GONE);
            }
            MapIconProvider mapIcons = this.icons;
            if (mapIcons == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapIcons");
                throw null;
            }
            // The waypoint's sequence value is used as the icon id; if no icon matches, the button
            // keeps its layout image.
            MapIconEntry icon = mapIcons.findIcon(wp.sequence);
            if (icon != null) {
                ImageButton imageButton = this.iconButton;
                if (imageButton == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btIcon");
                    throw null;
                }
                imageButton.setImageResource(icon.iconRes);
            }
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The fragment is added only on first creation, since the FragmentManager restores
        // existing fragments after recreation.
        if (savedInstanceState == null) {
            Fragment photoFragment = new ViewPhotoFragment();
            Uri uri = this.photoUri;
            if (uri != null) {
                Bundle bundle = new Bundle();
                String uriString = uri.toString();
                bundle.putString("photo_uri", uriString);
                // Tells ViewPhotoFragment to draw the photo with rounded corners.
                bundle.putBoolean("rounded_corners", true);
                photoFragment.setArguments(bundle);
                supportFragmentManager.beginTransaction().add(R.id.frag_container, photoFragment, "vpFrag").commit();
            } else {
                removePhotoFragment();
            }
        }
        // Runs after the stored-photo branch, so a restored pending file replaces the stored
        // photo's URI and thumbnail. No fragment is added for it here.
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString("tpPath");
            if (photoPath != null) {
                File pendingFile = new File(photoPath);
                String targetPackage = getString(R.string.targetPackage);
                targetPackage.getClass();
                Uri fileUri = FileProvider.getUriForFile(this, targetPackage.concat(".SharedFilesProvider"), pendingFile);
                SharedUriHolder.sharedPhotoUri = fileUri;
                Uri sharedUri = SharedUriHolder.sharedPhotoUri;
                sharedUri.getClass();
                loadThumbnail(this, pendingFile);
                this.photoFile = pendingFile;
                this.photoUri = sharedUri;
                this.hasPhoto = true;
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        menu.getClass();
        super.onCreateOptionsMenu(menu);
        // Id 234 is shared with onPrepareOptionsMenu, onOptionsItemSelected and the dialog action;
        // the item stays in the overflow menu.
        menu.add(0, 234, 0, R.string.remove_photo).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action on the description field saves. Other actions return false and keep
        // their default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        saveWaypoint();
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        if (item.getItemId() != 234) {
            return super.onOptionsItemSelected(item);
        }
        // The dialog reports back through onDialogResult with action 234; "bt.pos.txt" sets the
        // positive button label.
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.remove_photo));
        bundle.putString("msg", getString(R.string.dlg_delete_confirm_msg));
        bundle.putString("bt.pos.txt", getString(R.string.delete));
        bundle.putInt("action", 234);
        dialog.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        dialog.show(supportFragmentManager, "dialog");
        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        menu.getClass();
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(234);
        item.getClass();
        // findItem finds the item added in onCreateOptionsMenu; it is visible only while a photo
        // is shown.
        item.setVisible(this.hasPhoto);
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissions.getClass();
        grantResults.getClass();
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only for request code 1679 and when the first result is 0 (PERMISSION_GRANTED); an empty
        // result array is ignored.
        if (grantResults.length != 0 && kotlin.collections.ArraysKt.first(grantResults) == 0 && requestCode == 1679) {
            takePhoto();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        super.onSaveInstanceState(outState);
        File file = this.photoFile;
        if (file != null) {
            // Only the pending photo path is saved; onCreate rebuilds the URI and thumbnail from
            // it.
            outState.putString("tpPath", file.getAbsolutePath());
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onDialogResult(int action, Intent result) {
        super.onDialogResult(action, result);
        // Photos are deleted from the store right away, not at save time. The UI then resets to
        // the no-photo child, all photo state is cleared, and the menu is rebuilt so the remove
        // item hides.
        if (action == 234) {
            FolderItem item = this.waypoint;
            if (item != null) {
                WaypointStore waypointManager = this.waypointManager;
                if (waypointManager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("wpMan");
                    throw null;
                }
                waypointManager.deletePhotos(item.id);
                ViewAnimator viewAnimator = this.photoSwitcher;
                if (viewAnimator == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewSwitcherPhoto");
                    throw null;
                }
                viewAnimator.setDisplayedChild(0);
                removePhotoFragment();
                this.hasPhoto = false;
                this.photoUri = null;
                this.photoFile = null;
                invalidateOptionsMenu();
                setModified(true);
            }
        }
    }

    @Override
    public final void onIconSelected(int controllerId, int iconID) {
        // Only selector 1 is handled. The new icon id goes into the in-memory waypoint and reaches
        // the store only through saveWaypoint.
        if (controllerId == 1) {
            Waypoint wp = this.waypoint;
            if (wp != null) {
                wp.sequence = iconID;
                MapIconProvider mapIcons = this.icons;
                if (mapIcons == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mapIcons");
                    throw null;
                }
                MapIconEntry icon = mapIcons.findIcon(iconID);
                if (icon != null) {
                    ImageButton imageButton = this.iconButton;
                    if (imageButton == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btIcon");
                        throw null;
                    }
                    imageButton.setImageResource(icon.iconRes);
                    if (this.photoUri == null) {
                        removePhotoFragment();
                    }
                }
                // Marks the screen modified even when no icon matches the id.
                setModified(true);
            }
        }
    }
}

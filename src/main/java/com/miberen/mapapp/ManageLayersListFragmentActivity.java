/*
 * Manages the list of map layers and opens each selected layer's details. The details go in a side
 * container when the layout has one (two-pane), or in a separate activity otherwise. A
 * multi-choice dialog sets the filter: its checked indices become a FilterState, which is stored
 * on the list fragment before the list reloads. The filter caption and the filter menu icon both
 * show whether that state has a selection. The dialogHelper is created in every onResume and
 * unbound in onPause, and export, import and restore go through it only when it is non-null.
 */
package com.miberen.mapapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;
import com.miberen.northamerica.free.R;

import java.io.File;
import java.io.IOException;

import unnamed.ActivityEnhancer;
import unnamed.ActivityTaskHelper;
import unnamed.AppEnvironment;
import unnamed.AddMapFragment;
import unnamed.BaseActivity3;
import unnamed.BundleUtils;
import unnamed.ClickDispatcher;
import unnamed.CoroutineLauncher;
import unnamed.CoroutineScopes;
import unnamed.DispatcherDefaults;
import unnamed.DispatcherHolder;
import unnamed.DownloadListener;
import unnamed.ExportLayersAction;
import unnamed.FadeOutListener;
import unnamed.FileUtils;
import unnamed.FilterState;
import unnamed.ImportLayersAction;
import unnamed.InsertAllOp;
import unnamed.LayerDetailFragment;
import unnamed.LayerFileProvider;
import unnamed.LayerDao;
import unnamed.LocationCancelListener;
import unnamed.ManageLayersListener;
import unnamed.ModifierUtils;
import unnamed.MultiChoiceDialogFragment;
import unnamed.MultiTaskCoroutine;
import unnamed.Objects2;
import unnamed.PermissionHelper;
import unnamed.RestoreLayersAction;
import unnamed.SchedulerDispatcher;
import unnamed.SelectionListener;
import unnamed.SuspendTask;
import unnamed.ViewAnimations;

public final class ManageLayersListFragmentActivity extends BaseActivity3 implements ManageLayersListener, SelectionListener, DownloadListener {
    public TextView filterTextView;
    public TextView noItemTextView;
    public ManageLayersListFragment listFragment;
    public ActivityTaskHelper dialogHelper;
    public boolean twoPane;
    public LayerFileProvider layerStore;

    @Override
    public final void onFilterStatesChanged(int[] selected, int invalidate) {
        TextView filterView;
        // Only an invalidate value of 1 rebuilds the filter; any other value leaves the filter,
        // the caption and the list unchanged.
        if (invalidate != 1) {
            return;
        }
        // Indices map to flags in the order the dialog lists its items: 0 overlays, 1 disabled, 2
        // built-in. For example, {0, 2} gives overlays true, disabled false and builtIn true, and
        // an empty array gives a FilterState with all three flags false rather than null.
        FilterState state = new FilterState();

        boolean overlays = false;
        for (int value : selected) {
            if (value == 0) {
                overlays = true;
                break;
            }
        }
        state.overlays = overlays;

        boolean disabled = false;
        for (int value : selected) {
            if (value == 1) {
                disabled = true;
                break;
            }
        }
        state.disabled = disabled;

        boolean builtIn = false;
        for (int value : selected) {
            if (value == 2) {
                builtIn = true;
                break;
            }
        }
        state.builtIn = builtIn;

        boolean active;
        // A non-null selection counts as an active filter; onPrepareOptionsMenu uses the same test
        // to choose the filter icon.
        if (state.getSelection() != null) {
            active = true;
        } else {
            active = false;
        }

        if (active) {
            filterView = this.filterTextView;
            filterView.setText(state.describe(this));
            filterView = this.filterTextView;

            // The fade-in runs only when the caption was not already visible, so applying the
            // filter again does not replay the animation.
            if (filterView.getVisibility() != View.VISIBLE) {
                filterView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                filterView.setVisibility(View.VISIBLE);
            }

            // Invalidating the menu makes onPrepareOptionsMenu run again, which swaps the filter
            // icon to match the new state.
            this.invalidateOptionsMenu();
        } else {
            filterView = this.filterTextView;

            if (filterView.getVisibility() != View.GONE) {
                // A caption that is not on screen has nothing to animate, so it is hidden at once.
                if (!filterView.isShown()) {
                    filterView.setVisibility(View.GONE);
                } else {
                    Object tag = filterView.getTag();
                    // The "inFadeOut" tag marks a fade-out that has already started, so a second
                    // clear while it runs does not start another one.
                    if (tag == null || !tag.equals("inFadeOut")) {
                        filterView.setTag("inFadeOut");
                        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
                        animation.setAnimationListener(new FadeOutListener(filterView, (byte) 1));
                        filterView.startAnimation(animation);
                    }
                }
            }

            this.invalidateOptionsMenu();
        }

        // The filter must be assigned before loadLayers so the reload uses the new state.
        ManageLayersListFragment listFrag = this.listFragment;
        listFrag.filter = state;
        listFrag.loadLayers(-1L);
    }

    public final void showFilterDialog() {
        MultiChoiceDialogFragment myDialogFragment = new MultiChoiceDialogFragment();
        Bundle args = BundleUtils.withInt(1, "action");
        args.putString("title", this.getString(R.string.filter));
        String[] items = new String[]{this.getString(R.string.overlays), this.getString(R.string.disabled_items), this.getString(R.string.built_in)};
        args.putStringArray("slct.arr", items);
        // The checked states start from the current filter so the dialog opens showing what is
        // applied. Their order must match the index mapping in onFilterStatesChanged.
        boolean[] states = new boolean[]{false, false, false};
        ManageLayersListFragment listFrag = this.listFragment;

        FilterState f = listFrag.filter;
        if (f != null) {
            states[0] = f.overlays;
            states[1] = f.disabled;
            states[2] = f.builtIn;
        }

        args.putBooleanArray("slct.states.arr", states);
        args.putString("bt.pos.txt", this.getString(R.string.apply));
        myDialogFragment.setArguments(args);
        ViewAnimations.showDialog(this, myDialogFragment, "dialog");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded. Request codes 4700, 4711 and 4712, and 4715 to
        // 4718, all reach PermissionHelper together with an InsertAllOp for that code. Any other
        // code returns without action.
        if (resultCode == Activity.RESULT_OK) {
            label52: {
                switch(requestCode) {
                    case 4700:
                    case 4711:
                    case 4712:
                        break;
                    default:
                        switch(requestCode) {
                            case 4715:
                            case 4716:
                            case 4717:
                            case 4718:
                                break label52;
                            default:
                                return;
                        }
                }
            }

            PermissionHelper.instance.handleActivityResult(this, requestCode, resultCode, data, new InsertAllOp(this, requestCode));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ns_manage_layers_list_activity);
        // The enhancer runs only when its global flag is enabled.
        if (ActivityEnhancer.enabled) {
            ViewGroup decorView = (ViewGroup) this.findViewById(android.R.id.content);
            ActivityEnhancer.apply(decorView);
            ActivityEnhancer.enhance(this);
        }

        // The list fragment must be declared in the layout, because later methods use listFragment
        // without checking it for null.
        Fragment listFrag = this.getSupportFragmentManager().findFragmentById(R.id.item_list);
        this.listFragment = (ManageLayersListFragment) listFrag;
        View filterView = this.findViewById(R.id.tv_filter);
        TextView filterTV = (TextView) filterView;
        this.filterTextView = filterTV;
        filterTV.setOnClickListener(new ClickDispatcher(this, (byte) 15));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
            actionBar.setHomeButtonEnabled(true);
        }

        // Whether the layout has a detail container is what switches the activity into two-pane
        // mode.
        if (this.findViewById(R.id.item_detail_container) != null) {
            this.twoPane = true;
            this.noItemTextView = (TextView) this.findViewById(R.id.tv_no_item);
            // This flag is written in onSaveInstanceState once the placeholder is gone, so after
            // recreation the placeholder stays hidden instead of covering the restored detail.
            if (savedInstanceState != null && savedInstanceState.containsKey("ntmtv.hdn")) {
                TextView noItemView = this.noItemTextView;
                if (noItemView != null) {
                    noItemView.setVisibility(View.GONE);
                }
            }
        }

        // A "layerId" extra opens that layer right away; the default of 0 is never used because
        // hasExtra is checked first.
        if (this.getIntent() != null && this.getIntent().hasExtra("layerId")) {
            this.onLayerSelected(this.getIntent().getLongExtra("layerId", 0L));
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // These ids must match the cases in onOptionsItemSelected: 10 filter, 2300 add map, 30
        // cached maps and 17 manage storage.
        MenuItem menuItem = menu.add(0, 10, 0, R.string.filter);
        menuItem.setIcon(R.drawable.jk_tb_filter_vector);
        menuItem.setCheckable(true);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem = menu.add(0, 2300, 0, R.string.add_map);
        menuItem.setIcon(R.drawable.jk_tb_plus_vector);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 30, 0, R.string.cached_maps);
        menu.add(0, 17, 0, R.string.manage_storage).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // A handled id breaks out of the label and returns true; an unmatched id falls through to
        // the superclass.
        label43: {
            int id = item.getItemId();
            Intent intent;
            switch(id) {
                case 10:
                    this.showFilterDialog();
                    break label43;
                case 11:
                    // Nothing happens until the positive button is pressed; the negative button
                    // has no listener and only dismisses the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("Really reset the layers? You will loose all changes you have made.");
                    builder.setPositiveButton(R.string.reset, new LocationCancelListener((byte) 3));
                    builder.setNegativeButton(17039360, null);
                    builder.create().show();
                    break label43;
                case 12:
                    LayerDao store = (LayerDao) LayerDao.HOLDER.get(this);
                    File backupDir = AppEnvironment.getAppDataDir(this);
                    SchedulerDispatcher dispatcher = DispatcherDefaults.defaultDispatcher;
                    // The coroutine receives the layer DAO and the app data directory and is
                    // launched in the main-dispatcher scope.
                    CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new MultiTaskCoroutine(this, store, backupDir, null, (byte) 0), 3);
                    break label43;
                case 14:
                    SchedulerDispatcher taskDispatcher = DispatcherDefaults.defaultDispatcher;
                    CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.main), null, null, new SuspendTask(this, null, (byte) 18), 3);
                    break label43;
                case 15:
                    File exportDir = AppEnvironment.getAppDataDir(this);
                    ExportLayersAction exportAction = new ExportLayersAction(this, exportDir);
                    ActivityTaskHelper exportHelper = this.dialogHelper;
                    FragmentManager supportFragmentManager;
                    // dialogHelper is null until the first onResume, so an export chosen before
                    // then is silently ignored; import below behaves the same way.
                    if (exportHelper != null) {
                        supportFragmentManager = this.getSupportFragmentManager();
                        exportHelper.launchOrPrompt(this, supportFragmentManager, exportAction);
                        break label43;
                    }
                    break label43;
                case 16:
                    File importDir = AppEnvironment.getAppDataDir(this);
                    ImportLayersAction importAction = new ImportLayersAction(this, importDir);
                    ActivityTaskHelper importHelper = this.dialogHelper;
                    if (importHelper != null) {
                        FragmentManager fm = this.getSupportFragmentManager();
                        importHelper.launchOrPrompt(this, fm, importAction);
                        break label43;
                    }
                    break label43;
                case 17:
                    // If no activity handles the storage-management intent, startActivity throws,
                    // and the exception's message is shown as a toast instead of crashing.
                    try {
                        intent = new Intent("android.os.storage.action.MANAGE_STORAGE");
                        this.startActivity(intent);
                        break label43;
                    } catch (Exception e) {
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                        break label43;
                    }
                case 18:
                    try {
                        // The layers database is copied only when the shared folder exists, and a
                        // failed copy is ignored.
                        File dbFile = this.getApplicationContext().getDatabasePath("layers.db");
                        File sharedFolder = new File("/mnt/shared/genymotion_shared");
                        if (sharedFolder.exists()) {
                            FileUtils.copyFileToDirectory(dbFile, sharedFolder);
                            break label43;
                        }
                        break label43;
                    } catch (IOException e) {
                        break label43;
                    }
                case 30:
                    intent = new Intent(this, ManageCachedDataActivity.class);
                    this.startActivity(intent);
                    break label43;
                case 2300:
                    ViewAnimations.showDialog(this, new AddMapFragment(), "dialog");
                    break label43;
                // The Up button finishes this activity instead of navigating to a parent.
                case android.R.id.home:
                    this.finish();
                    break label43;
            }

            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The helper's service is unbound on every pause; onResume replaces the helper with a new
        // one.
        ActivityTaskHelper helper = this.dialogHelper;
        if (helper != null) {
            helper.unbindLmdService();
        }

    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem filterMenuItem = menu.findItem(10);
        ManageLayersListFragment listFrag = this.listFragment;

        FilterState filter = listFrag.filter;
        int iconRes;
        // The same active-filter test as in onFilterStatesChanged selects the highlighted icon.
        if (filter != null && filter.getSelection() != null) {
            iconRes = 1;
        } else {
            iconRes = 0;
        }

        if (iconRes != 0) {
            iconRes = R.drawable.jk_tb_filter_active_vector;
        } else {
            iconRes = R.drawable.jk_tb_filter_vector;
        }

        filterMenuItem.setIcon(iconRes);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.handlePermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.dialogHelper = new ActivityTaskHelper(this, null, null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        TextView noItemView = this.noItemTextView;
        // The flag is saved only while the placeholder is hidden; onCreate checks for the key, not
        // its value.
        if (noItemView != null && noItemView != null && noItemView.getVisibility() == View.GONE) {
            outState.putBoolean("ntmtv.hdn", true);
        }

    }

    @Override
    public final void onLayerSelected(long layerId) {
        // In two-pane mode the placeholder is hidden and the detail fragment is swapped in place.
        // In single-pane mode the detail activity starts with the layer id and a slide-left
        // transition.
        if (this.twoPane) {
            TextView noItemView = this.noItemTextView;
            if (noItemView != null) {
                noItemView.setVisibility(View.GONE);
            }

            Fragment df = new LayerDetailFragment();
            Bundle args = new Bundle();
            args.putLong("layerId", layerId);
            df.setArguments(args);
            FragmentManager fm = this.getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // replace keeps only one detail fragment in the container, even when layers are
            // selected in quick succession.
            ft.replace(R.id.item_detail_container, df, null);
            ft.commit();
        } else {
            Intent detailIntent = new Intent(this, ManageLayerDetailsFragmentActivity.class);
            detailIntent.putExtra("layerId", layerId);
            this.startActivity(detailIntent);
            this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }

    }

    @Override
    public final void onDialogCancelled(int requestCode) {
    }

    @Override
    public final void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public final void onPositiveButtonClicked(int requestCode, Intent data) {
        // Only request code 134 starts a restore, using the file held by layerStore. Nothing
        // happens if either layerStore or dialogHelper is null.
        if (requestCode == 134) {
            LayerFileProvider provider = this.layerStore;
            if (provider != null) {
                File file = provider.file;
                RestoreLayersAction restoreAction = new RestoreLayersAction(this, RestoreLayersAction.class.getName(), file);
                ActivityTaskHelper helper = this.dialogHelper;
                if (helper != null) {
                    FragmentManager fm = this.getSupportFragmentManager();
                    helper.launchOrPrompt(this, fm, restoreAction);
                }
            }
        }
    }
}

package com.miberen.mapapp;

// TEMPORARY partial copy of src/pending/java/com/miberen/mapapp/ManageLayersListFragmentActivity.java:
// the layer list with its filter (onCreate, onFilterStatesChanged, the filter item and its dialog),
// the add-map and cached-maps menu items. The detail pane, the storage and import/export/restore
// menu actions wait in pending with their classes (LayerDetailFragment, the layer backup actions)
// until the whole file comes in and replaces it.

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miberen.northamerica.free.R;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;

import unnamed.AddMapFragment;
import unnamed.BaseActivity3;
import unnamed.BundleUtils;
import unnamed.FadeOutListener;
import unnamed.FilterState;
import unnamed.ManageLayersListener;
import unnamed.MultiChoiceDialogFragment;
import unnamed.ViewAnimations;

/**
 * Layer management screen: a filterable layer list, plus a detail pane in the same window when the
 * layout has a detail container, or a separate detail activity otherwise.
 */
public final class ManageLayersListFragmentActivity extends BaseActivity3 implements ManageLayersListener {
    public TextView filterTextView;
    public ManageLayersListFragment listFragment;

    @Override
    public final void onFilterStatesChanged(int[] selected, int invalidate) {
        TextView filterView;
        // Only a call with invalidate equal to 1 rebuilds the filter; any other value leaves the
        // list and filter label as they are.
        if (invalidate != 1) {
            return;
        }
        FilterState state = new FilterState();

        // The selected array holds option indices in dialog order: 0 overlays, 1 disabled items, 2
        // built-in. Order and duplicates do not matter, since each flag is only a membership test.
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
        // A null selection means no option is set, so the filter label is hidden and the list
        // shows everything.
        if (state.getSelection() != null) {
            active = true;
        } else {
            active = false;
        }

        if (active) {
            filterView = this.filterTextView;
            filterView.setText(state.describe(this));
            filterView = this.filterTextView;

            // Visibility 0 is VISIBLE; fading in only when the label was hidden keeps a visible
            // label from flashing again on each change.
            if (filterView.getVisibility() != 0) {
                filterView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));
                filterView.setVisibility(View.VISIBLE);
            }

            this.invalidateOptionsMenu();
        } else {
            filterView = this.filterTextView;

            // Visibility 8 is GONE. A label that is not on screen is hidden at once, because a
            // fade-out animation would not be seen.
            if (filterView.getVisibility() != 8) {
                if (!filterView.isShown()) {
                    filterView.setVisibility(View.GONE);
                } else {
                    Object tag = filterView.getTag();
                    // The "inFadeOut" tag stops a second fade-out from starting while one is
                    // already running; FadeOutListener is given the view so it can finish the
                    // hide.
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

        // The filter is stored on the list fragment before reloading, because both the reload and
        // onPrepareOptionsMenu read it from there.
        ManageLayersListFragment listFrag = this.listFragment;
        listFrag.setFilter(state);
        listFrag.loadLayers(-1L);
    }

    /**
     * Opens the filter dialog. The item order here must match the indices read back in
     * onFilterStatesChanged, and the "action" value 1 matches the invalidate value that method
     * accepts.
     */
    public final void showFilterDialog() {
        MultiChoiceDialogFragment myDialogFragment = new MultiChoiceDialogFragment();
        Bundle args = BundleUtils.withInt(1, "action");
        args.putString("title", this.getString(R.string.filter));
        String[] items = new String[]{this.getString(R.string.overlays), this.getString(R.string.disabled_items), this.getString(R.string.built_in)};
        args.putStringArray("slct.arr", items);
        boolean[] states = new boolean[]{false, false, false};
        ManageLayersListFragment listFrag = this.listFragment;

        // With no filter yet, all three boxes start unchecked.
        FilterState f = listFrag.getFilter();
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
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ns_manage_layers_list_activity);

        // The list fragment comes from the layout. Later code uses listFragment without a null
        // check, so the layout must always contain R.id.item_list.
        Fragment listFrag = this.getSupportFragmentManager().findFragmentById(R.id.item_list);
        this.listFragment = (ManageLayersListFragment) listFrag;
        View filterView = this.findViewById(R.id.tv_filter);
        TextView filterTV = (TextView) filterView;
        this.filterTextView = filterTV;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.add(0, 10, 0, R.string.filter);
        menuItem.setIcon(R.drawable.jk_tb_filter_vector);
        menuItem.setCheckable(true);
        // Show-as-action 2 is SHOW_AS_ACTION_ALWAYS.
        menuItem.setShowAsAction(2);
        menuItem = menu.add(0, 2300, 0, R.string.add_map);
        menuItem.setIcon(R.drawable.jk_tb_plus_vector);
        menuItem.setShowAsAction(2);
        menu.add(0, 30, 0, R.string.cached_maps);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        label43: {
            int id = item.getItemId();
            switch(id) {
                case 10:
                    this.showFilterDialog();
                    break label43;
                case 30:
                    this.startActivity(new android.content.Intent(this, ManageCachedDataActivity.class));
                    break label43;
                case 2300:
                    ViewAnimations.showDialog(this, new AddMapFragment(), "dialog");
                    break label43;
                case android.R.id.home:
                    this.finish();
                    break label43;
            }

            // Ids not handled above go to the superclass; handled ids return true.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem filterMenuItem = menu.findItem(10);
        ManageLayersListFragment listFrag = this.listFragment;

        FilterState filter = listFrag.getFilter();
        int iconRes;
        // The filter icon shows as active only when a filter exists and has at least one option
        // selected.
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
}

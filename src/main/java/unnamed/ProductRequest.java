package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ProductRequest.java: only the action mode of
// the place search results (the chosen places are shown on the map), until the whole file comes in
// and replaces it. Action mode and menu are AppCompat's (ActionModeHandle and MenuModel in the
// whole file); the map screen is the app specifics' layer class (AppHelpers.appConfig(activity)
// .getMapActivityClass() in the whole file).

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.appcompat.view.ActionMode;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * One class serves many unrelated callback roles. The role is fixed by the constructor that built
 * it.
 */
public final class ProductRequest implements ActionMode.Callback {
    public final byte kind;
    public Object payload;

    public ProductRequest(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        item.getClass();
        LocationSearchResultsFragment fragment = (LocationSearchResultsFragment) this.payload;
        ArrayList selectedItems = new ArrayList<>();
        AbsListView listView = fragment.listView;
        SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
        int size = checkedItemPositions.size();
        for (int i = 0; i < size; i++) {
            // The checked-position array can hold entries whose value is false, so each value is
            // tested, not only the keys.
            if (checkedItemPositions.valueAt(i)) {
                int position = checkedItemPositions.keyAt(i);
                AdapterView adapterView = fragment.listView;
                Object itemAtPosition = adapterView.getItemAtPosition(position);
                itemAtPosition.getClass();
                selectedItems.add((SearchItem) itemAtPosition);
            }
        }
        // Only menu item 1, the one added in onCreateActionMode, is handled, and only with a
        // non-empty selection. Other items return false and are left to other handlers.
        if (selectedItems.size() != 0 && item.getItemId() == 1) {
            if (selectedItems.size() == 0) {
                return true;
            }
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, CoroutineScopes.getFeatures(activity).getLayerClass());
            intent.setAction("android.intent.action.VIEW");
            intent.putExtra("com.miberen.view.what", "com.miberen.view.searchresults");
            intent.putParcelableArrayListExtra("searchResults", selectedItems);
            fragment.startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {}

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        menu.add(0, 1, 0, R.string.show_on_map).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }
}

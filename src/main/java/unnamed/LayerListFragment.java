/*
 * Shows layer options as a list of groups in a RecyclerView and remembers how the user left that
 * list. onCreate binds the host activity, which must be a BaseMapActivity, and opens the shared
 * preferences. onCreateView caches the views, works out premium status and hands the fragment to
 * LayerListLoaderKt.loadLayerList. Subclasses supply the items, the conversion to list nodes and
 * the default adapter. onPause writes the collapsed groups and the scroll position back to
 * preferences. The getters fail until the lifecycle methods have set their fields, so they may
 * only be used after onCreate or onCreateView.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public abstract class LayerListFragment extends Fragment {
    /**
     * Preference key for the first visible list position, written in onPause; layersKey holds the
     * collapsed-group bit mask.
     */
    public final String positionKey;
    public final String layersKey;
    public BaseMapActivity mapActivity;
    public TextView descriptionView;
    public TextView emptyView;
    public LayerMenu adapter;
    public View progressView;
    public SharedPreferences preferences;
    public RecyclerView recyclerView;
    public BaseMapActivity callback;

    public LayerListFragment(String positionKey, String layersKey) {
        this.positionKey = positionKey;
        this.layersKey = layersKey;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onDataReady() {
    }


    public abstract void populateItems(Context context, ArrayList growTheOwn);

    /**
     * Fails through Objects2.throwUninitialized when read before onCreate has set the field.
     */
    public final BaseMapActivity getMapActivity() {
        BaseMapActivity activity = this.mapActivity;
        if (activity == null) {
            Objects2.throwUninitialized("mapActivity");
            throw null;
        }
        return activity;
    }


    public abstract NodeChain toItem(LayerOptions groupItem);

    /**
     * Set only in onCreateView, so this fails if called before the view exists.
     */
    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            Objects2.throwUninitialized("recyclerView");
            throw null;
        }
        return recyclerView;
    }

    /**
     * Moves every element the predicate accepts out of the list in place and returns those
     * elements converted by toItem, in their original order. For example, [a, b, c] with the
     * predicate true only for b returns [toItem(b)] and leaves [a, c].
     */
    public final ArrayList extractMatching(ArrayList list, kotlin.jvm.functions.Function1 predicate) {
        ArrayList matched = new ArrayList();
        ArrayList extracted = new ArrayList();
        for (Object obj : list) {
            // A null element throws here, and any element that is not a LayerOptions fails at the
            // cast.
            obj.getClass();
            LayerOptions item = (LayerOptions) obj;
            if (((Boolean) predicate.invoke(item)).booleanValue()) {
                matched.add(item);
                extracted.add(toItem(item));
            }
        }
        list.removeAll(matched);
        return extracted;
    }


    /**
     * Default factory; subclasses may override it to build a different adapter.
     */
    public LayerMenu createAdapter(Context context, LayoutInflater layoutInflater, ArrayList layers, boolean showAds) {
        return new LayerMenu(context, layoutInflater, layers, showAds);
    }

    public abstract LayerMenu createDefaultAdapter(Context context, boolean showAds);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = requireActivity();
        context.getClass();
        // Throws ClassCastException if the host activity is not a BaseMapActivity.
        this.mapActivity = (BaseMapActivity) context;

        // callback and mapActivity refer to the same activity object.
        this.callback = getMapActivity();
        // One preferences file is shared by all subclasses, which keep their values apart through
        // their own key pair.
        SharedPreferences sharedPreferences = context.getSharedPreferences("dlg_toggle_layers", Context.MODE_PRIVATE);
        sharedPreferences.getClass();
        this.preferences = sharedPreferences;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.frag_tab_recyclerview, container, false);

        Context context = requireContext();
        context.getClass();

        View descView = view.findViewById(R.id.tv_layers_desc_layer);
        descView.getClass();
        this.descriptionView = (TextView) descView;

        View listView = view.findViewById(android.R.id.list);
        listView.getClass();
        this.recyclerView = (RecyclerView) listView;

        // onPause relies on this being a LinearLayoutManager when it reads the scroll position.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(context));

        View progressSpinner = view.findViewById(R.id.progress);
        progressSpinner.getClass();
        this.progressView = progressSpinner;

        View emptyText = view.findViewById(android.R.id.empty);
        emptyText.getClass();
        this.emptyView = (TextView) emptyText;

        Application application = requireActivity().getApplication();
        application.getClass();

        // A positive premium check is remembered for the rest of the process
        boolean isPremium;
        // Only a positive result is kept in the static flag, so a non-premium user is checked
        // again each time a view is created.
        if (ModifierUtils.premiumUnlocked) {
            isPremium = true;
        } else {
            Context appContext = application.getApplicationContext();
            BillingManager billingManager = (BillingManager) CoroutineScopes.getFeatures(appContext).createProvider(application);
            appContext.getClass();
            isPremium = billingManager.isPremium(appContext);
            if (isPremium) {
                ModifierUtils.premiumUnlocked = true;
            }
        }

        // Runs after all views are cached, so the loader can fill them through this fragment.
        LayerListLoaderKt.loadLayerList(this, context, isPremium);

        return view;
    }

    @Override
    public final void onPause() {
        SharedPreferences preferences = this.preferences;
        if (preferences == null) {
            Objects2.throwUninitialized("preferences");
            throw null;
        }
        SharedPreferences.Editor edit = preferences.edit();
        LayerMenu adapter = this.adapter;
        // With no adapter yet, the group state is left as stored and only the position is saved.
        if (adapter != null) {
            ArrayList groups = adapter.groups;
            int size = groups.size();
            HashSet indices = new HashSet();
            int i = 0;
            for (int i2 = 0; i2 < size; i2++) {
                // A set bit marks a collapsed group. If groups 0 and 2 are collapsed, the mask is
                // 1 | 4 = 5, and 0 means every group is expanded. The order of the HashSet does
                // not matter because OR-ing is order-free.
                if (!((LayerGroup) groups.get(i2)).expanded) {
                    indices.add(i2);
                }
            }
            edit.getClass();
            String layersKeyValue = this.layersKey;
            layersKeyValue.getClass();
            Iterator iterator = indices.iterator();
            iterator.getClass();
            // Store the indices of the groups that are not expanded as a bit mask
            while (iterator.hasNext()) {
                Object next = iterator.next();
                next.getClass();
                i |= 1 << ((Number) next).intValue();
            }
            edit.putInt(layersKeyValue, i);
        }
        RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
        layoutManager.getClass();
        // Gives -1 (RecyclerView.NO_POSITION) when no item is visible, and that value is stored as
        // is.
        int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        edit.putInt(this.positionKey, firstVisiblePosition);
        edit.apply();
        super.onPause();
    }

    public final MainActivityProvider getCallback() {
        BaseMapActivity callback = this.callback;
        if (callback == null) {
            Objects2.throwUninitialized("callback");
            throw null;
        }
        return callback;
    }

}

package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MapTypeClickListener.java: mode 0 only (a
// choice of the add-map dialog, including the start of a map file import for a format code); the
// other modes (route editor start option, legend's zoom to a route or a track) wait with their
// screens, until the whole file comes in and replaces it.

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.miberen.northamerica.free.R;


/**
 * One listener serves several kinds of button. The mode picks the branch, and each branch casts
 * first, second, callback and context to fixed types of its own. Pairing the wrong objects with a
 * mode fails with ClassCastException on click, not at construction.
 */
public final class MapTypeClickListener implements View.OnClickListener {
    public final byte mode;
    public final Object first;
    public final Object second;
    public final KeyEvent.Callback callback;
    public final Context context;

    /**
     * The mode comes last here, although it is the first field.
     */
    public MapTypeClickListener(Object obj, Object obj2, KeyEvent.Callback callback, Context context, byte b) {
        this.mode = b;
        this.first = obj;
        this.second = obj2;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddMapFragment addMapFragment = (AddMapFragment) this.first;
                kotlin.Lazy lazyValue = addMapFragment.getCapabilityLazy();
                ActionFilter actionFilter = (ActionFilter) this.second;
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) this.callback;
                int featureCode = actionFilter.code;
                boolean available;
                // code 16432 is always available and is handled specially below
                if (featureCode == 16432) {
                    available = true;
                } else {
                    BillingManager billingManager = (BillingManager) lazyValue.getValue();
                    Context requireContext = addMapFragment.requireContext();
                    // Calling getClass() on a null value throws NullPointerException here, so a
                    // null context fails before the billing lookup.
                    requireContext.getClass();
                    available = billingManager.hasFlag(requireContext, featureCode);
                }
                if (!available) {
                    String string = activity.getString(R.string.dlg_feature_not_available_in_free_version_msg);
                    string.getClass();
                    // The dialog goes on the activity's fragment manager, so dismissing
                    // addMapFragment just after does not take the dialog with it.
                    androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    GoProDialogFragment dialog = new GoProDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("piap", true);
                    bundle.putInt("no", featureCode);
                    bundle.putString("msg", string);
                    dialog.setArguments(bundle);
                    ViewAnimations.showDialogWithManager(supportFragmentManager, dialog, false, "dialog");
                    addMapFragment.dismiss();
                } else {
                    ((BillingManager) lazyValue.getValue()).getClass();
                    MultiRoleHolder multiRoleHolder = (MultiRoleHolder) actionFilter.state;
                    // With no return value the fragment stays open and only a toast is shown.
                    if (multiRoleHolder != null) {
                        Object obj = multiRoleHolder.payload;
                        // A payload that is neither an ActivityClassRef nor an Integer starts
                        // nothing, but the fragment is still dismissed.
                        if (obj instanceof kotlin.reflect.KClass) {
                            addMapFragment.startActivity(new Intent(addMapFragment.getContext(), kotlin.jvm.JvmClassMappingKt.getJavaClass((kotlin.reflect.KClass) obj)));
                        } else if (obj instanceof Integer) {
                            // (The first version also handles code 16432 here, which no item of this
                            // dialog carries.)
                            PermissionHelper.launchMapPicker(activity, ((Integer) obj).intValue());
                        }
                        addMapFragment.dismiss();
                    } else {
                        Toast.makeText(this.context, "No return value defined", 0).show();
                    }
                }
                return;
            default:
                return;
        }
    }
}

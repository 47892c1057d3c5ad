/*
 * One class serves two callbacks, and its four untyped fields are cast differently by each. As a
 * purchases listener, they are the collected purchase set, the product store, the current SKU set
 * and the billing manager. As a menu listener, they are the activity, the fields panel, the
 * data-field container and the view config handler. The purchase step merges successful results
 * and then queries subscriptions with a 30-second timeout. The menu step dispatches on item id.
 * The constructor's argument order must match the casts of whichever callback the instance is used
 * for.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;

import com.miberen.mapapp.OnMapDatafieldContainer;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MenuClickHandler implements PurchasesListener, MenuItemClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public MenuClickHandler(Object obj, Object obj2, Object obj3, Object obj4) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override // unnamed.PurchasesListener
    public final void onPurchasesResult(BillingOutcome billing, List purchases) {
        HashSet collected = (HashSet) this.first;
        ProductStore productStore = (ProductStore) this.second;
        Set currentSkus = (Set) this.third;
        BillingManager billingManager = (BillingManager) this.fourth;
        // A response code of 0 counts as success. Only then are the purchases merged, and the flag
        // is handed to the subscription callback along with the shared set and the SKU set.
        boolean z = billing.responseCode == 0;
        if (z) {
            purchases.size();
            collected.addAll(purchases);
        }
        BillingClientHost client = (BillingClientHost) productStore.billingClient;
        PurchasesListener listener = new SubscriptionCallback(collected, currentSkus, z, productStore, billingManager);
        // runs the subscription query; a null result means it could not be started
        if (BillingClientHost.submitWithTimeout(new QueryPurchasesTask(client, listener, "subs"), 30000L, new QueryTimeoutTask(client, listener, (byte) 12), client.getHandler(), client.getExecutor()) == null) {
            // If submission fails, the connection error is logged and delivered to the listener
            // with an empty list, so the chain still reaches its next step.
            BillingOutcome error = client.getConnectionErrorResult();
            client.logError(25, 9, error);
            ListMarker marker = ListMarkers.DEFAULT;
            listener.onPurchasesResult(error, ImmutableLists.EMPTY);
        }
    }

    @Override // unnamed.MenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        BaseMapActivity baseMapActivity = (BaseMapActivity) this.first;
        FieldsPanel fieldsPanel = (FieldsPanel) this.second;
        OnMapDatafieldContainer onMapDatafieldContainer = (OnMapDatafieldContainer) this.third;
        Handler handler = onMapDatafieldContainer.handler;
        MapViewConfigHandler configHandler = (MapViewConfigHandler) this.fourth;
        int flag = OnMapDatafieldContainer.STATE_FLAG;
        // Item ids 1 to 5 map to the container's menu actions. Any other id returns false, leaving
        // the click unhandled here.
        switch (item.getItemId()) {
            case 1:
                MapLayerHost.startFieldSelection(baseMapActivity, fieldsPanel, onMapDatafieldContainer.position, 2310, false);
                return true;
            case 2:
                fieldsPanel.sendTrackingCommand(onMapDatafieldContainer.position);
                return true;
            case 3:
                ActiveDialog pagerMenuHelper = (ActiveDialog) configHandler.activeDialog;
                // The active dialog's popup is dismissed only when it is showing.
                if (pagerMenuHelper.isShowing()) {
                    pagerMenuHelper.popup.dismiss();
                }
                // Every pending message 1 is removed before the refresh and one is posted after
                // it, so only one queued update is left and it follows the refreshed fields.
                handler.removeMessages(1);
                fieldsPanel.refreshFields();
                handler.sendEmptyMessage(1);
                return true;
            case 4:
                FieldsPanel fieldsPanel1 = onMapDatafieldContainer.datafieldController;
                Collection fieldIds = Collections.unmodifiableCollection(fieldsPanel1.fieldIds);
                List intSeq = new ArrayList();
                List labels = new ArrayList();
                for (Number selectedId : (Collection<Number>) fieldIds) {
                    int value = selectedId.intValue();
                    FieldsPanel datafieldController = onMapDatafieldContainer.datafieldController;
                    // Only ids that are also in resettableFieldIds are offered. For example, ids
                    // [3, 7, 9] with resettable {7, 9} give the choices 7 and 9 with their labels.
                    if (datafieldController.resettableFieldIds.contains(value)) {
                        intSeq.add(Integer.valueOf(value));
                        Context context = onMapDatafieldContainer.getContext();
                        labels.add(DatafieldLabels.getLabel(context, value));
                    }
                }
                // The id and label lists grow together, so labelArray[i] describes intArray[i].
                int size = intSeq.size();
                String[] labelArray = (String[]) labels.toArray(new String[0]);
                int[] intArray = new int[size];
                for (int i = 0; i < size; i++) {
                    intArray[i] = ((Number) intSeq.get(i)).intValue();
                }
                MultiChoiceDialogFragment datafieldDlg = new MultiChoiceDialogFragment();
                Bundle bundle = new Bundle();
                // The reset string serves as both the dialog title and the positive button text.
                // The labels are shown, and the matching ids are the return values for action 4.
                bundle.putString("title", onMapDatafieldContainer.ctx.getString(R.string.reset));
                bundle.putString("bt.pos.txt", onMapDatafieldContainer.ctx.getString(R.string.reset));
                bundle.putStringArray("slct.arr", labelArray);
                bundle.putIntArray("slct.retvals.arr", intArray);
                bundle.putInt("action", 4);
                datafieldDlg.setArguments(bundle);
                DialogHelper.show(onMapDatafieldContainer.ctx, datafieldDlg, "dialog");
                return true;
            case 5:
                // Removing pending message 1 first means no queued message 1 is delivered after
                // the collapse.
                handler.removeMessages(1);
                onMapDatafieldContainer.collapse();
                return true;
            default:
                return false;
        }
    }
}

/*
 * Holds Compose snapshot state for the offer screen: the listener from offersListener fills state
 * and channel from a product query, and launchPurchase passes a chosen card's product to
 * billingManager. billingManager and marketUri are public fields set from outside, and
 * launchPurchase does nothing while billingManager is null.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;

import com.miberen.northamerica.free.R;

import java.util.ArrayList;

/**
 * State of the offer screen: a message in place of the offers (loading, store error) and the
 * offer cards built from the store's product list.
 */
public final class MediaViewModel extends AndroidViewModel {
    /**
     * Holds a message String, or null when the cards should show; writes use structural equality.
     */
    public final MutableState state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final SnapshotStateList channel = new SnapshotStateList();
    public BillingManager billingManager;
    public Uri marketUri;

    public MediaViewModel(Application application) {
        super(application);
    }

    /**
     * Listener for BillingManager.queryProductDetails: a store message replaces the offers, a
     * product list becomes one card each.
     */
    public final ResultListener3 offersListener() {
        return new ResultListener3() {
            @Override
            public void onMessage(String msg) {
                state.setValue(msg);
            }

            @Override
            public void onResults(ArrayList list) {
                Application app = getApplication();
                ArrayList<OfferCard> cards = new ArrayList<>();
                for (Object o : list) {
                    Transition entry = (Transition) o;
                    // Products of type "subs" get the subscribe label on their button, and every
                    // other product gets the buy label.
                    boolean subs = "subs".equals(entry.from.getProductType());
                    cards.add(new OfferCard(entry.from.getName(), Formatter2.buildTypeLabel(app, entry.from),
                            entry.from.getDescription(), Formatter2.buildPriceLabel(app, entry.from).toString(),
                            app.getString(subs ? R.string.subscribe : R.string.buy), entry));
                }
                // An empty list puts the not-available message in place of the offers, and a
                // non-empty one resets the message to null.
                state.setValue(cards.isEmpty() ? app.getString(R.string.iab_not_avail) : null);
                // Clearing before adding replaces the earlier cards, so repeated queries don't
                // stack duplicates.
                channel.clear();
                channel.addAll(cards);
            }
        };
    }

    public final void launchPurchase(FragmentActivity activity, OfferCard card) {
        // Does nothing for a card without a product entry or while billingManager is unset.
        if (billingManager != null && card.productEntry != null) {
            billingManager.launchPurchaseFlow(activity, card.productEntry.from);
        }
    }
}

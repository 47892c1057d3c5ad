package unnamed;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

/**
 * View model of the main map screen: start facts (first start, start count), the billing state
 * the map observes until the full version is known (set when the map registers with billing,
 * ComponentHolder2.initializeSession, and by BillingManager.updateEntitlements when PRO is
 * unlocked) and whether ads and the layer animation are offered.
 */
public final class MapViewModel extends ViewModel {
    public boolean firstStart;
    public int appStartCount;
    public boolean animationSupported;
    public boolean billingChecked;
    /** Whether the owned purchases loaded without error when the map registered with billing. */
    public boolean successful;
    public final ObservableValue billingState = new ObservableValue(null);

    /** Ads are shown in the free tier until the full version is unlocked. */
    public final boolean isAdSupported() {
        return !billingChecked;
    }

    public final boolean shouldShowAds() {
        return isAdSupported();
    }

    /**
     * A chosen overlay layer the view model handles itself; the map handles every layer, so this
     * is false and the map sets the overlay.
     */
    public final boolean handleLayerSelection(Activity activity, LayerOptions layerOptions) {
        return false;
    }

    /** A long press on a layer the view model handles itself; none, so the map looks it up. */
    public final boolean handle(Activity activity, LayerOptions layerOptions) {
        return false;
    }
}

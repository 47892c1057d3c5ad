package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Minimal MapViewModel (part `map` owns it): only the members BillingManager.updateEntitlements
 * sets when PRO is unlocked.
 */
public final class MapViewModel extends ViewModel {
    public boolean flagged;
    public final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
}

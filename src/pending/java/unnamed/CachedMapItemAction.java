/*
 * Runs one of two list-item actions for a cached map, chosen by mode, through the view model's
 * selectionMode and selectedId values. Mode 0 turns selection mode on with this item selected and
 * gives a short vibration. Any other mode either moves or clears the selection while selection
 * mode is on, or otherwise opens the item's details screen. Both actions return
 * VoidResult.INSTANCE.
 */
package unnamed;

import android.content.Intent;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.miberen.mapapp.CachedMapDetailsActivity;
import com.miberen.mapapp.jpc.JPCCachedMapsListActivity;

public final class CachedMapItemAction implements Callback {
    /**
     * 0 picks the start-selection action, and every other value picks the toggle-or-open action.
     */
    public final byte mode;
    public final JPCCachedMapsListActivity activity;
    public final DisplayedCachedMapInfo item;

    public CachedMapItemAction(JPCCachedMapsListActivity activity, DisplayedCachedMapInfo item, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        CachedMapsViewModel vm;
        MutableLiveValue selectedId;
        VoidResult result;
        MutableLiveValue selectionMode;
        switch (this.mode) {
            case 0:
                result = VoidResult.INSTANCE;
                vm = this.activity.getViewModel();
                selectionMode = vm.selectionMode;
                // Does nothing when selection is already on, so a repeated call neither changes
                // the selected id nor vibrates again.
                if (!(Boolean) selectionMode.getValue()) {
                    vm.selectedId.setValue(this.item.cachedMapInfo.id);
                    selectionMode.setValue(true);
                    Vibrator vibrator = vm.vibrator;
                    // A 50 ms one-shot vibration at the default amplitude, which -1 denotes.
                    vibrator.vibrate(VibrationEffect.createOneShot(50L, -1));
                }

                return result;
            default:
                result = VoidResult.INSTANCE;
                vm = this.activity.getViewModel();
                selectionMode = vm.selectionMode;
                selectedId = vm.selectedId;
                if ((Boolean) selectionMode.getValue()) {

                    Long currentId = (Long) selectedId.getValue();
                    long itemId = this.item.cachedMapInfo.id;
                    // Acting on the already selected item clears both the id and selection mode.
                    // Any other item only moves the selection; for example, with 3 selected, item
                    // 5 becomes selected and the mode stays on.
                    if (currentId != null && currentId == itemId) {
                        selectedId.setValue(null);
                        selectionMode.setValue(false);
                    } else {
                        selectedId.setValue(this.item.cachedMapInfo.id);
                    }
                } else {
                    // Outside selection mode, the item's id goes to the details screen as blk_id,
                    // and then the view model's onItemOpened runs.
                    Intent detailsIntent = new Intent(this.activity, CachedMapDetailsActivity.class);
                    detailsIntent.putExtra("blk_id", this.item.cachedMapInfo.id);
                    this.activity.startActivity(detailsIntent);
                    vm.onItemOpened();
                }

                return result;
        }
    }
}

package unnamed;

import android.content.Context;

/**
 * A bottom sheet showing one stored item.
 */
public abstract class ItemBottomSheet<T> extends BottomSheetBaseFragment<T> {

    /**
     * Loads the item with this id and shows it; -1 shows the item handed in through data.
     */
    public abstract void load(Context context, long id);
}

package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A bottom sheet of the map screen showing one thing of type T (a location, a place, an item).
 * The map screen hands the thing in through data before the sheet is shown.
 */
public abstract class BottomSheetBaseFragment<T> extends Fragment {
    public T data;
}

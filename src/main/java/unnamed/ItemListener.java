package unnamed;

import java.util.HashSet;

/** Hears what happens to the rows of a list: a tap on an item, and the selection changing. */
public interface ItemListener {
    void onItemSelected(Object item);

    void onSelectionChanged(HashSet<Object> selected, Object lastChanged);

    void onItemCheckChanged(int position);

    void onItemIdChanged(long id);

    void onPositionChanged(int position);
}

/*
 * Combines three source interfaces and adds an item list and an enabled flag.
 */
package unnamed;

import java.util.List;

public interface ItemListProvider extends ItemSource, StateSource, ContentHolder {

    List getItems();

    boolean isEnabled();
}

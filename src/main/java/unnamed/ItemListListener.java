package unnamed;

/** Told when the items of a shown list change (the map screen needs no reaction). */
public interface ItemListListener {
    void onItemsChanged(ListItem[] items);
}

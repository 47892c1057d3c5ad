package unnamed;

/** The layer list screen as its filter dialog sees it. */
public interface ManageLayersListener {
    void onFilterStatesChanged(int[] selected, int invalidate);
}

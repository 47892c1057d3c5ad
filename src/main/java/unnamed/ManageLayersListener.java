package unnamed;

/**
 * The layer list screen as its filter dialog sees it: the options chosen in the multiple choice
 * dialog (which reports them as selected actions) change the list's filter.
 */
public interface ManageLayersListener extends MultiActionListener {
    void onFilterStatesChanged(int[] selected, int invalidate);

    @Override
    default void onActionsSelected(int[] actions, int target) {
        onFilterStatesChanged(actions, target);
    }
}

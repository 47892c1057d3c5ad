package unnamed;

/**
 * The layer list screen as its filter dialog and its list see it: the options chosen in the
 * multiple choice dialog (which reports them as selected actions, or as a selection) change the
 * list's filter, and a tapped layer is shown.
 */
public interface ManageLayersListener extends MultiActionListener, SelectionListener {
    void onFilterStatesChanged(int[] selected, int invalidate);

    void onLayerSelected(long layerId);

    @Override
    default void onActionsSelected(int[] actions, int target) {
        onFilterStatesChanged(actions, target);
    }

    @Override
    default void onSelection(int[] values, int action) {
        onFilterStatesChanged(values, action);
    }
}

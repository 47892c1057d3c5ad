/*
 * Keeps a sheet, its state, and an observable expanded flag, starting false, that isExpanded
 * reads.
 */
package unnamed;

public final class SheetController implements ExpandableOwner {

    public DispatchTask sheet;
    public MutableLiveValue sheetState;
    public final MutableLiveValue expandedState = ComposeStates.w(Boolean.FALSE);

    public final boolean isExpanded() {
        return ((Boolean) this.expandedState.getValue()).booleanValue();
    }
}

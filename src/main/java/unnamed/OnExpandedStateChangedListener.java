package unnamed;

/** Told by an ExpandableTitledLinearLayout when a tap on its title expands or collapses it. */
public interface OnExpandedStateChangedListener {
    void onExpandedStateChanged(boolean expanded);
}

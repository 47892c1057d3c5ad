package unnamed;

/** Receives the action codes picked together for one target (4: the data fields on the map). */
public interface MultiActionListener {
    void onActionsSelected(int[] actions, int target);
}

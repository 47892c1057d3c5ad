package unnamed;

/** Receives an action code picked for the given item ids, to be run on the map. */
public interface MapActionListener {
    void onAction(int action, long... ids);
}

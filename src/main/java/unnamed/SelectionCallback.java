package unnamed;

/** Told which waypoint of a list the user picked. */
public interface SelectionCallback {
    void onSelected(Waypoint waypoint);
}

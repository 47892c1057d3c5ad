package unnamed;

/** Told which icon was picked in an icon dialog. */
public interface IconSelectListener {
    void onIconSelected(int controllerId, int iconID);
}

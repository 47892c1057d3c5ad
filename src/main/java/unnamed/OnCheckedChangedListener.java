package unnamed;

/** Listener type of CheckableLinearLayout's accessors; the layout stores none, so it has no members. */
public interface OnCheckedChangedListener {
}

package unnamed;

/** Told which row of a {@link ListSelectDialogFragment} was picked, with the dialog's action code. */
public interface ListDialogListener {
    void onListItemSelected(int requestCode, int which);
}

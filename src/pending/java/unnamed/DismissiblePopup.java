package unnamed;

/**
 * A popup tied to an anchor that can be shown, queried and dismissed.
 */
public interface DismissiblePopup {

    AnchorHolder getAnchorView();

    void show();

    boolean isShowing();

    void dismiss();
}

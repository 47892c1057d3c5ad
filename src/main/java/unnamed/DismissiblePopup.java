/*
 * Contract for a popup that can be shown, queried, dismissed and asked for its ListView.
 */
package unnamed;

public interface DismissiblePopup {

    android.widget.ListView getAnchorView();

    void show();

    boolean isShowing();

    void dismiss();
}

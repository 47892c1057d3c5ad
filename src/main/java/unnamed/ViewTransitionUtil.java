/*
 * Static helper that forwards a visibility value to View.setTransitionVisibility on the given
 * view.
 */
package unnamed;

import android.view.View;

public abstract class ViewTransitionUtil {
    public static void setVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}

/*
 * Sets a view's mouse pointer icon through View.setPointerIcon, as one static helper.
 */
package unnamed;

import android.view.PointerIcon;
import android.view.View;

public abstract class PointerIconHelper {
    public static void applyPointerIcon(View view, PointerIcon icon) {
        view.setPointerIcon(icon);
    }
}

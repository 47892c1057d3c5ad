/*
 * Holds one shared Paint built with flags 3, which are anti-alias plus bitmap filtering.
 */
package unnamed;

import android.graphics.Paint;

public abstract class PaintHolder {
    public static final Paint paint = new Paint(3);
}

package unnamed;

import android.content.Context;
import android.util.TypedValue;

/** Sizes of map screen panels. */
public final class LayoutUtils {
    /** Height of the datafield row in portrait, width of the column in landscape, in dp. */
    private static final float DATAFIELD_SIZE_DP = 64f;

    private LayoutUtils() {
    }

    /** The datafield panel's size in pixels for this screen's density. */
    public static DatafieldSize getDatafieldSize(Context context) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DATAFIELD_SIZE_DP,
                context.getResources().getDisplayMetrics());
        return new DatafieldSize(Math.round(px));
    }
}

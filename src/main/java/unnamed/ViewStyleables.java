package unnamed;

import com.miberen.northamerica.free.R;

/**
 * Attribute sets read by the custom views of the map screen.
 */
public final class ViewStyleables {
    public static final int[] WideSeekbar = R.styleable.WideSeekbar;
    public static final int[] RouteSignView = R.styleable.RouteSignView;

    private ViewStyleables() {
    }
}

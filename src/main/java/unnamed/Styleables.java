/*
 * Gathers the generated attribute-id arrays of the app's custom views under one holder, which
 * views pass when reading their XML attributes; each field only aliases an R.styleable array, so
 * that array's index constants keep their R.styleable names.
 */
package unnamed;

import com.miberen.northamerica.free.R;

/**
 * Attribute sets read by the custom views.
 */
public final class Styleables {
    public static final int[] SM_ZOOM_CONTROLS = R.styleable.SMZoomControls;
    public static final int[] AScrollView = R.styleable.AScrollView;
    public static final int[] axisView = R.styleable.AxisView;
    public static final int[] compassLayoutBaseAttrs = R.styleable.CompassLayoutBase;
    public static final int[] GridLayout = R.styleable.AGridLayout;
    public static final int[] GridLayoutItem = R.styleable.AGridLayout_Layout;

    public static final int[] compassView = R.styleable.AbstractCompassView;
    public static final int[] COMPASS_VIEW = R.styleable.CompassView;
    public static final int[] LABEL = R.styleable.BearingLabel;
    public static final int[] TEXT = R.styleable.BearingText;
    public static final int[] NUMBER_EDIT_VIEW = R.styleable.NumberEditView;
    public static final int[] BEARING_TAPE_VIEW = R.styleable.BearingTapeView;

    /**
     * Holds constants only, so it is never instantiated.
     */
    private Styleables() {
    }
}

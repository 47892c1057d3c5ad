/*
 * Holds the app's R.styleable attribute arrays for its custom views as constants in one class.
 * Each field points to the same array object as its R entry, so the R.styleable index constants
 * still select the right attribute in a TypedArray obtained with it.
 */
package unnamed;

import com.miberen.northamerica.free.R;

/**
 * Attribute sets read by the custom views of the map screen.
 */
public final class ViewStyleables {
    /**
     * final fixes only the reference. The array elements are shared with R.styleable, so writing
     * into one changes both.
     */
    public static final int[] WideSeekbar = R.styleable.WideSeekbar;
    public static final int[] RouteSignView = R.styleable.RouteSignView;
    public static final int[] INLINE_LABEL_AND_VALUE_VIEW = R.styleable.InlineLabelAndValueView;
    public static final int[] AdjustingTextView = R.styleable.AdjustingTextView;
    public static final int[] AProgressbar = R.styleable.AProgressbar;
    public static final int[] LABEL_AND_VALUE_VIEW = R.styleable.LabelAndValueView;
    public static final int[] LABELED_DIVIDER = R.styleable.LabeledDivider;
    public static final int[] LABELED_LINEAR_LAYOUT = R.styleable.LabeledLinearLayout;
    public static final int[] SEGMENTS_SEEKBAR = R.styleable.SegmentsSeekbar;
    public static final int[] ID_LABEL_VIEW = R.styleable.IdLabelView;
    public static final int[] EXPANDABLE_TITLED_LINEAR_LAYOUT = R.styleable.ExpandableTitledLinearLayout;
    public static final int[] TitledGroupView = R.styleable.TitledGroupView;
    public static final int[] BOTTOM_SHEET_HEADER_VIEW = R.styleable.BottomSheetHeaderView;
    public static final int[] SegmentsSeekbarTouchIndicatorView = R.styleable.SegmentsSeekbarTouchIndicatorView;

    /**
     * The private constructor stops the class from being instantiated; only the static fields are
     * meant to be used.
     */
    private ViewStyleables() {
    }
}

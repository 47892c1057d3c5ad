/*
 * Margin layout params with a weight and flags for the first and last child. The XML constructor
 * only passes attrs to the superclass, so weight stays 0 unless it is set elsewhere, for instance
 * after reading LAYOUT_WEIGHT_ATTRS.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Margin layout params that also carry a weight.
 * */
public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {
	
	/**
	 * One-entry attribute array for obtainStyledAttributes, so the weight's value is read at index
	 * 0.
	 */
	public static final int[] LAYOUT_WEIGHT_ATTRS = new int[] {
		android.R.attr.layout_weight
	};

	
    /**
     * The weight of the view relative to its siblings.
     * */
    public float weight;
	
	public boolean isLastChild = false;
	public boolean isFirstChild = false;
	

    public WeightedLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }
	
	/**
	 * Fills the parent's height and starts with zero weight.
	 */
	public WeightedLayoutParams(int width) {
		super(width, ViewGroup.LayoutParams.MATCH_PARENT);
		weight = 0.0F;
	}

	public WeightedLayoutParams(int width, int height) {
		super(width, height);
	}

	public WeightedLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

	public WeightedLayoutParams(ViewGroup.MarginLayoutParams source) {
		super(source);
	}

}

/*
 * Measures one child view of a ConstraintLayout for the layout solver and writes the result into a
 * Measure. measureChild turns the widget's horizontal and vertical behaviours into MeasureSpecs,
 * reuses the widget's stored size when the old and new specs allow it, and otherwise measures the
 * view, clamps it to its min and max, applies a dimension ratio and measures again at an exact
 * size when those steps changed it. The padding and parent spec fields are shared state read by
 * measureChild, so they must be assigned before children are measured. The result also says
 * whether the solver needs another pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChildMeasurer {
    public final ConstraintLayout layout;
    public int bottomPadding;
    public int topPadding;
    public final ConstraintLayout parentLayout;
    public int leftPadding;
    /**
     * Parent measure specs, not pixel sizes: they go straight into getChildMeasureSpec. Left at 0
     * they read as UNSPECIFIED with size 0.
     */
    public int parentHeight;
    public int parentWidth;
    public int rightPadding;

    public ChildMeasurer(final ConstraintLayout a, final ConstraintLayout layout) {
        this.layout = a;
        this.parentLayout = layout;
    }

    // Whether a child measured with the old spec can keep its size under the new spec.
    public static boolean WrapContent_and_EXACLY(final int n, final int n2, final int n3) {
        // Identical specs always pass. Otherwise the new spec must be EXACTLY (1073741824), the
        // old one AT_MOST (Integer.MIN_VALUE) or UNSPECIFIED (0), and the exact size must equal
        // n3, the size the widget already has. Example: old AT_MOST 300, new EXACTLY 120 and n3
        // 120 give true; with n3 130 the result is false.
        if (n != n2) {
            final int mode = View.MeasureSpec.getMode(n);
            final int mode2 = View.MeasureSpec.getMode(n2);
            final int size = View.MeasureSpec.getSize(n2);
            if (mode2 != 1073741824 || mode != Integer.MIN_VALUE && mode != 0 || n3 != size) {
                return false;
            }
        }
        return true;
    }

    public final void measureChild(final ChildWidget widget, final Measure measure) {
        final Anchor right = widget.rightAnchor;
        final Anchor left = widget.leftAnchor;
        // Visibility 8 is View.GONE: the child takes no space and has baseline 0, and its view is
        // not measured.
        if (widget.visibility == 8) {
            measure.measuredWidth = 0;
            measure.measuredHeight = 0;
            measure.measuredBaseline = 0;
            return;
        }
        // A widget without a parent leaves measure untouched, so any earlier values in it remain.
        if (widget.parent != null) {
            final SharedLayoutValues sharedValues = ConstraintLayout.w;
            final int horizontalBehavior = measure.horizontalBehavior;
            final int verticalBehavior = measure.verticalBehavior;
            final int horizontalDimension = measure.horizontalDimension;
            final int verticalDimension = measure.verticalDimension;
            final int n = this.leftPadding + this.rightPadding;
            final int topPadding = this.topPadding;
            final View e0 = widget.view;
            // Behaviour index 0 turns the given dimension into an EXACTLY spec, indices 1 and 2
            // ask getChildMeasureSpec for WRAP_CONTENT (-2), index 3 asks for MATCH_PARENT (-1)
            // less the anchor margins, and any other index yields spec 0.
            final int x = BundleUtils.indexOf(horizontalBehavior);
            int widthSpec;
            if (x != 0) {
                if (x != 1) {
                    if (x != 2) {
                        if (x != 3) {
                            widthSpec = 0;
                        } else {
                            int leftMargin;
                            if (left != null) {
                                leftMargin = left.margin;
                            } else {
                                leftMargin = 0;
                            }
                            widthSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, topPadding + (right != null ? leftMargin + right.margin : leftMargin), -1);
                        }
                    } else {
                        widthSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, topPadding, -2);
                        final boolean matchParent = widget.widthMatchMode == 1;
                        final byte strategy = measure.measureStrategy;
                        // Under measure strategy 1 or 2, the spec becomes the widget's current
                        // width as EXACTLY when the strategy is 2, the widget is not in match mode
                        // 1, the view's height already matches, or the widget is resolved
                        // horizontally.
                        if (strategy == 1 || strategy == 2) {
                            final boolean sameHeight = e0.getMeasuredHeight() == widget.getHeight();
                            if (measure.measureStrategy == 2 || !matchParent || matchParent && sameHeight || widget.resolvedHorizontally()) {
                                widthSpec = View.MeasureSpec.makeMeasureSpec(widget.getWidth(), 1073741824);
                            }
                        }
                    }
                } else {
                    widthSpec = ViewGroup.getChildMeasureSpec(this.parentWidth, topPadding, -2);
                }
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(horizontalDimension, 1073741824);
            }
            final int x2 = BundleUtils.indexOf(verticalBehavior);
            int heightSpec;
            if (x2 != 0) {
                if (x2 != 1) {
                    if (x2 != 2) {
                        if (x2 != 3) {
                            heightSpec = 0;
                        } else {
                            int topMargin;
                            if (left != null) {
                                topMargin = widget.topAnchor.margin;
                            } else {
                                topMargin = 0;
                            }
                            heightSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, n + (right != null ? topMargin + widget.bottomAnchor.margin : topMargin), -1);
                        }
                    } else {
                        heightSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, n, -2);
                        final boolean matchParent = widget.heightMatchMode == 1;
                        final byte strategy = measure.measureStrategy;
                        // Same rule as for width with the axes swapped: the view's measured width
                        // is compared and resolvedVertically decides.
                        if (strategy == 1 || strategy == 2) {
                            final boolean sameWidth = e0.getMeasuredWidth() == widget.getWidth();
                            if (measure.measureStrategy == 2 || !matchParent || matchParent && sameWidth || widget.resolvedVertically()) {
                                heightSpec = View.MeasureSpec.makeMeasureSpec(widget.getHeight(), 1073741824);
                            }
                        }
                    }
                } else {
                    heightSpec = ViewGroup.getChildMeasureSpec(this.parentHeight, n, -2);
                }
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(verticalDimension, 1073741824);
            }
            final ChildWidget parent = widget.parent;
            final ConstraintLayout layout = this.layout;
            // Reuse the previous measurement when the specs still allow it
            if (parent != null && NodeKindKt.hasFlag(layout.m, 256) && e0.getMeasuredWidth() == widget.getWidth() && e0.getMeasuredWidth() < parent.getWidth()
                    && e0.getMeasuredHeight() == widget.getHeight() && e0.getMeasuredHeight() < parent.getHeight() && e0.getBaseline() == widget.baseline
                    && !widget.needsMeasure() && WrapContent_and_EXACLY(widget.lastWidthSpec, widthSpec, widget.getWidth())
                    && WrapContent_and_EXACLY(widget.lastHeightSpec, heightSpec, widget.getHeight())) {
                // The stored sizes are returned without calling measure; measuredNeedsSolverPass
                // and measuredHasBaseline keep whatever the Measure already held.
                measure.measuredWidth = widget.getWidth();
                measure.measuredHeight = widget.getHeight();
                measure.measuredBaseline = widget.baseline;
                return;
            }
            final boolean horizontalMatchConstraint = horizontalBehavior == 3;
            final boolean verticalMatchConstraint = verticalBehavior == 3;
            final boolean verticalFixedOrWrap = verticalBehavior == 4 || verticalBehavior == 1;
            final boolean horizontalFixedOrWrap = horizontalBehavior == 4 || horizontalBehavior == 1;
            // A ratio applies only to a match-constraint axis with a positive dimensionRatio.
            final boolean horizontalUsesRatio = horizontalMatchConstraint && widget.dimensionRatio > 0.0F;
            final boolean verticalUsesRatio = verticalMatchConstraint && widget.dimensionRatio > 0.0F;
            if (e0 != null) {
                final ChildLayoutParams layoutParams = (ChildLayoutParams) e0.getLayoutParams();
                final byte strategy = measure.measureStrategy;
                int baseline;
                int height;
                int width;
                // Outside strategies 1 and 2, a child that is match-constraint in mode 0 on both
                // axes is not measured and reports 0 for width, height and baseline; a baseline of
                // 0 still counts as present below.
                if (strategy != 1 && strategy != 2 && horizontalMatchConstraint && widget.widthMatchMode == 0 && verticalMatchConstraint && widget.heightMatchMode == 0) {
                    baseline = 0;
                    height = 0;
                    width = 0;
                } else {
                    e0.measure(widthSpec, heightSpec);
                    // The specs are recorded so the next call's reuse check can compare against
                    // them, and the pending measure request is cleared.
                    widget.lastWidthSpec = widthSpec;
                    widget.lastHeightSpec = heightSpec;
                    widget.measureRequested = false;
                    final int measuredWidth = e0.getMeasuredWidth();
                    final int measuredHeight = e0.getMeasuredHeight();
                    baseline = e0.getBaseline();
                    final int minWidth = widget.minWidth;
                    if (minWidth > 0) {
                        // Min is applied before max, so max wins if they conflict: min 100, max 80
                        // and measured 50 give 100, then 80. A limit of 0 or less is ignored.
                        width = Math.max(minWidth, measuredWidth);
                    } else {
                        width = measuredWidth;
                    }
                    final int maxWidth = widget.maxWidth;
                    if (maxWidth > 0) {
                        width = Math.min(maxWidth, width);
                    }
                    final int minHeight = widget.minHeight;
                    if (minHeight > 0) {
                        height = Math.max(minHeight, measuredHeight);
                    } else {
                        height = measuredHeight;
                    }
                    final int maxHeight = widget.maxHeight;
                    if (maxHeight > 0) {
                        height = Math.min(maxHeight, height);
                    }
                    if (!NodeKindKt.hasFlag(layout.m, 1)) {
                        // Unless flag 1 is set on layout.m, a ratio on one axis derives it from
                        // the other, rounded half up: width 200 with ratio 1.5 gives height
                        // (int)(133.33 + 0.5) = 133.
                        if (horizontalUsesRatio && verticalFixedOrWrap) {
                            width = (int) (height * widget.dimensionRatio + 0.5F);
                        } else if (verticalUsesRatio && horizontalFixedOrWrap) {
                            height = (int) (width / widget.dimensionRatio + 0.5F);
                        }
                    }
                    // If clamping or the ratio changed a size, only the changed axis gets a new
                    // EXACTLY spec and the view is measured again; size and baseline are then read
                    // back from the view.
                    if (measuredWidth != width || measuredHeight != height) {
                        if (measuredWidth != width) {
                            widthSpec = View.MeasureSpec.makeMeasureSpec(width, 1073741824);
                        }
                        if (measuredHeight != height) {
                            heightSpec = View.MeasureSpec.makeMeasureSpec(height, 1073741824);
                        }
                        e0.measure(widthSpec, heightSpec);
                        widget.lastWidthSpec = widthSpec;
                        widget.lastHeightSpec = heightSpec;
                        widget.measureRequested = false;
                        width = e0.getMeasuredWidth();
                        height = e0.getMeasuredHeight();
                        baseline = e0.getBaseline();
                    }
                }
                boolean hasBaseline = baseline != -1;
                // The solver must run again when the size differs from the requested dimensions,
                // for example a measured width of 120 against a horizontalDimension of 100.
                measure.measuredNeedsSolverPass = width != measure.horizontalDimension || height != measure.verticalDimension;
                // needsBaseline forces hasBaseline even when the view reports -1, but a baseline
                // change triggers another pass only for a real baseline.
                if (layoutParams.needsBaseline) {
                    hasBaseline = true;
                }
                if (hasBaseline && baseline != -1 && widget.baseline != baseline) {
                    measure.measuredNeedsSolverPass = true;
                }
                measure.measuredWidth = width;
                measure.measuredHeight = height;
                measure.measuredHasBaseline = hasBaseline;
                measure.measuredBaseline = baseline;
            }
        }
    }
}

/*
 * Places children on a rows-by-cols grid. Each child's layout params give its column
 * (horizontalSpan) and row (verticalSpan), so these act as cell indexes, not spans. onMeasure must
 * run before onLayout: it derives the cell size from the measured grid size and stores exact and
 * floored copies, which onLayout reads. Only CustomLayoutParams2 is admitted, and both
 * generateLayoutParams overloads turn on default width and height so children fill their cell. An
 * optional GestureDetector sees touch events before normal dispatch.
 */
package com.miberen.mapapp.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.math.floor
import unnamed.CustomLayoutParams2
import unnamed.ErrorReporter
import unnamed.MathUtils
import unnamed.Styleables

/**
 * A grid layout with variable grid size. At least 1 column and 1 row.
 */
class AGridLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ViewGroup(context, attrs, defStyle) {

    /**
     * The setter reports values below 1 and keeps the previous count, so cols stays at least 1 and
     * getColumn and getRow never divide by zero.
     */
    var rows: Int = 2
        set(rowCount) {
            if (rowCount < 1)
                ErrorReporter.report("Row count must be greater 0!")
            else
                field = rowCount
        }
    var cols: Int = 2
        set(colCount) {
            if (colCount < 1)
                ErrorReporter.report("Column count must be greater 0!")
            else
                field = colCount
        }

    /**
     * Unrounded cell size from the last onMeasure, zero before the first one.
     */
    var colWidth: Float = 0f
        private set
    var rowHeight: Float = 0f
        private set
    private var distributeEven: Boolean = false

    /**
     * Cell sizes floored to whole pixels, used for the child measure specs and for placement
     * unless distributing evenly.
     */
    private var itemWidthRounded: Int = 0
    private var itemHeightRounded: Int = 0

    private var gestureDetector: GestureDetector? = null

    init {
        val a = context.obtainStyledAttributes(attrs, Styleables.GridLayout, defStyle, 0)

        // These assignments go through the setters. A styled value below 1 is reported and the
        // initial 2 is kept, while a missing attribute gives 1.
        rows = a.getInt(1, 1)
        cols = a.getInt(0, 1)

        a.recycle()
    }

    /**
     * Row-major order: with 3 columns, getIndex(1, 2) is 7, and index 7 maps back to column 1, row
     * 2.
     */
    private fun getColumn(viewIndex: Int): Int = viewIndex % cols

    private fun getIndex(col: Int, row: Int): Int = row * cols + col

    private fun getRow(viewIndex: Int): Int = viewIndex / cols

    override fun checkLayoutParams(p: ViewGroup.LayoutParams): Boolean {
        return p is CustomLayoutParams2
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val gd = gestureDetector
        return when {
            gd != null -> {
                // An event the detector consumes never reaches the normal dispatch or the
                // children.
                if (gd.onTouchEvent(ev))
                    return true
                super.dispatchTouchEvent(ev)
            }
            else -> super.dispatchTouchEvent(ev)
        }
    }

    override fun generateDefaultLayoutParams(): CustomLayoutParams2 {
        return CustomLayoutParams2(0, 0)
    }

    override fun generateLayoutParams(attrs: AttributeSet): CustomLayoutParams2 {
        val lp = CustomLayoutParams2(context, attrs)
        lp.useDefaultHeight = true
        lp.useDefaultWidth = true

        val a = context.obtainStyledAttributes(attrs, Styleables.GridLayoutItem, 0, 0)
        // Both indexes default to 0, the top-left cell.
        lp.horizontalSpan = a.getInt(0, 0)
        lp.verticalSpan = a.getInt(2, 0)
        a.recycle()
        return lp
    }

    fun getView(col: Int, row: Int): View? {
        val idx = getIndex(col, row)
        return when {
            // Looks up by child order, not by the children's layout params, and returns null past
            // the last child.
            idx < childCount -> {
                getChildAt(idx)
            }
            else -> null
        }
    }

    fun getViewAtScreenLocation(x: Int, y: Int): View? {
        val r = Rect()
        val cc = childCount
        // Hit rects are in this layout's coordinate space, so x and y must be too. The first child
        // in index order that contains the point wins.
        for (idx in 0 until cc) {
            val childV = getChildAt(idx)
            childV.getHitRect(r)
            if (r.contains(x, y))
                return childV
        }
        return null
    }

    fun getViewPosition(v: View?, reuse: IntArray): Boolean {
        if (v == null) return false

        val cc = childCount
        for (idx in 0 until cc) {
            // Column and row come from child order and are written to reuse[0] and reuse[1], so
            // reuse needs at least two slots. For null or a non-child, it returns false and leaves
            // reuse untouched.
            if (v == getChildAt(idx)) {
                reuse[0] = getColumn(idx)
                reuse[1] = getRow(idx)
                return true
            }
        }
        return false
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val cc = childCount
        for (ci in 0 until cc) {
            val child = getChildAt(ci)

            val lp = child.layoutParams as CustomLayoutParams2
            val verticalSpan = lp.verticalSpan

            val itemLeft: Int
            val itemTop: Int
            var itemRight: Int
            var itemBottom: Int

            // Each cell starts at its index times the unrounded cell size passed through
            // MathUtils.round, and every cell keeps the floored size.
            if (distributeEven) {
                val horizontalSpan = lp.horizontalSpan

                itemLeft = lp.leftMargin + MathUtils.round(horizontalSpan * colWidth)
                itemTop = lp.topMargin + MathUtils.round(verticalSpan * rowHeight)
                itemRight = itemLeft + itemWidthRounded - lp.leftMargin - lp.rightMargin
                itemBottom = itemTop + itemHeightRounded - lp.topMargin - lp.bottomMargin
            } else {
                val horizontalSpan = lp.horizontalSpan

                // Each cell starts at its index times the floored size. For example, 1000 px over
                // 3 columns gives 333, so column 2 starts at 666.
                itemLeft = lp.leftMargin + itemWidthRounded * horizontalSpan
                itemTop = lp.topMargin + itemHeightRounded * verticalSpan
                // A child at the last column or beyond stretches to the view's right edge and
                // takes the rounding remainder: column 2 above ends at 1000 and is 334 px wide.
                // With useDefaultWidth off, right works out to the cell start minus the right
                // margin, which is at or before left.
                if (horizontalSpan < (cols - 1)) {
                    itemRight = itemLeft + (if (lp.useDefaultWidth) itemWidthRounded else 0) - lp.leftMargin
                    itemRight -= lp.rightMargin
                } else {
                    itemRight = width - lp.rightMargin
                }
                // The same rule applies to rows: the last row reaches the bottom edge and takes
                // the leftover pixels.
                if (verticalSpan < (rows - 1)) {
                    itemBottom = itemTop + (if (lp.useDefaultHeight) itemHeightRounded else 0) - lp.topMargin
                    itemBottom -= lp.bottomMargin
                } else {
                    itemBottom = height - lp.bottomMargin
                }
            }

            child.layout(itemLeft, itemTop, itemRight, itemBottom)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val internalWidth = widthSize - (paddingLeft + paddingRight)
        val internalHeight = heightSize - (paddingTop + paddingBottom)

        // Size used for a non-exact dimension: the other dimension if one is unspecified,
        // otherwise the smaller of both.
        var accomodateSize: Int
        if (modeWidth == MeasureSpec.UNSPECIFIED) {
            accomodateSize = internalHeight
        } else {
            accomodateSize = internalWidth
            // Example: AT_MOST 800 by AT_MOST 600 with no padding gives 600.
            if (modeHeight != MeasureSpec.UNSPECIFIED && accomodateSize >= internalHeight) {
                accomodateSize = internalHeight
            }
        }

        // A side in EXACTLY mode keeps its given size. Any other side takes accomodateSize plus
        // its own padding, so two AT_MOST sides give a square grid.
        val gridWidth = if (modeWidth == MeasureSpec.EXACTLY) widthSize else accomodateSize + paddingLeft + paddingRight
        val gridHeight = if (modeHeight == MeasureSpec.EXACTLY) heightSize else accomodateSize + paddingTop + paddingBottom

        // The measured size is used here, so padding is not taken out of the cell size. For
        // example, 1001 px over 2 columns gives 500.5, rounded down to 500.
        colWidth = gridWidth / cols.toFloat()
        rowHeight = gridHeight / rows.toFloat()
        itemWidthRounded = floor(colWidth).toInt()
        itemHeightRounded = floor(rowHeight).toInt()

        val cc = childCount
        for (ci in 0 until cc) {
            val child = getChildAt(ci)

            // The cast holds because checkLayoutParams only admits CustomLayoutParams2.
            // measureChildWithMargins below subtracts this view's padding and the child's margins
            // from the cell size, and a child with a default flag off gets a zero spec on that
            // axis.
            val lp = child.layoutParams as CustomLayoutParams2
            // Step 1 - Measure Children
            measureChildWithMargins(child,
                    MeasureSpec.makeMeasureSpec(
                            itemWidthRounded * if (lp.useDefaultWidth) 1 else 0,
                            MeasureSpec.EXACTLY),
                    0,
                    MeasureSpec.makeMeasureSpec(
                            itemHeightRounded * if (lp.useDefaultHeight) 1 else 0,
                            MeasureSpec.EXACTLY),
                    0)
        }

        setMeasuredDimension(gridWidth, gridHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setGestureDetector(gd: GestureDetector) {
        // From now on, dispatchTouchEvent offers each event to this detector first.
        this.gestureDetector = gd
    }

    /**
     * On addView, ViewGroup sends params that fail checkLayoutParams here for conversion.
     */
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): CustomLayoutParams2 {
        val lp = CustomLayoutParams2(p)
        lp.useDefaultHeight = true
        lp.useDefaultWidth = true
        return lp
    }


}

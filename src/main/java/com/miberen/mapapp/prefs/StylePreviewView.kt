package com.miberen.mapapp.prefs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.miberen.northamerica.free.R
import unnamed.MapOverlay2 as MapOverlay

/**
 * Draws a preview for an attached [MapOverlay] on a checkered background.
 *
 * @param ctx The context the view is running in.
 * @param [attr] The attributes of the XML tag that is inflating the view.
 *
 */
class StylePreviewView(ctx: Context, attr: AttributeSet?) : View(ctx, attr) {

    companion object {
        val gridLightColor = Color.parseColor("#ffdddddd")
        val gridDarkColor = Color.parseColor("#ff222222")

        /**
         * Shared by all instances, so drawGrid must set the color before each use and is not meant
         * for concurrent drawing.
         */
        private val fillPaint = Paint().apply {
            style = Paint.Style.FILL
        }

        /**
         * Fills the whole area with c0, then paints c1 squares on every second cell, offset by one
         * column on odd rows, giving a checkerboard.
         */
        fun drawGrid(
            c: Canvas,
            width: Int,
            height: Int,
            squareSize: Int,
            c0: Int = gridLightColor,
            c1: Int = gridDarkColor
        ) {
            fillPaint.color = c0
            c.drawRect(0F, 0F, width.toFloat(), height.toFloat(), fillPaint)

            // One extra column and row cover a partial square at the edge, e.g. width 100 with
            // squareSize 30 gives 3 + 1 = 4 columns.
            val cols = (width / squareSize.toFloat()).toInt() + 1
            val rows = (height / squareSize.toFloat()).toInt() + 1

            fillPaint.color = c1

            for (y in 0 until rows) {
                var colOffsetToggle = if (y % 2 == 0) 0 else 1 //cols must be offset for every second square
                for (x in 0 until cols) {
                    if (colOffsetToggle % 2 == 0) {
                        c.drawRect(
                            x * squareSize.toFloat(),
                            y * squareSize.toFloat(),
                            x * squareSize.toFloat() + squareSize,
                            y * squareSize.toFloat() + squareSize, fillPaint
                        )
                    }
                    colOffsetToggle++
                }
            }
        }
    }

    private val linePaint = Paint().apply {
        isAntiAlias = true
        strokeJoin = Paint.Join.ROUND
        style = Paint.Style.STROKE
    }

    private var width: Int = 0
    private var height: Int = 0

    private val linePath = Path()

    /**
     * The [MapOverlay] that will be drawn.
     */
    internal var overlay: MapOverlay? = null

    private val inset: Float

    /**
     * The color to use in a preview line (just a very simple representation of a line in this view).
     */
    internal var previewLineColor: Int
        get() = linePaint.color
        set(c) {
            linePaint.color = c
        }

    /**
     * Preview line width (just a very simple representation of a line in this view).
     */
    internal var previewLineWidth: Float
        get() = linePaint.strokeWidth
        set(lw) {
            linePaint.strokeWidth = lw
        }

    private val squareSize: Int

    init {
        val res = resources
        inset = res.getDimension(R.dimen.style_preview_line_inset)
        squareSize = res.getDimensionPixelSize(R.dimen.style_preview_grid_square_size)
    }

    private fun drawBackground(canvas: Canvas) {
        drawGrid(canvas, width, height, squareSize)
    }

    private fun drawLinePreview(canvas: Canvas, w: Int, h: Int) {
        // The path is reused across draws, so it must be cleared first or segments would
        // accumulate.
        linePath.reset()

        val centerX = w / 2f
        val centerY = h / 2f

        // Middle segment spans half of the shorter side, e.g. 200x100 gives offset 25.
        val offset = minOf(w, h) / 4F

        // Draws a zigzag from bottom-left to top-right, kept inside the view by the inset.
        linePath.moveTo(inset, h.toFloat() - inset)
        linePath.lineTo(centerX - offset, centerY - offset)
        linePath.lineTo(centerX + offset, centerY + offset)
        linePath.lineTo(w.toFloat() - inset, inset)
        canvas.drawPath(linePath, linePaint)
    }

    /**
     * Stores the size used for drawing.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Cached here because onDraw uses these values; before the first size change they are 0
        // and only the background fill runs with empty size.
        width = w
        height = h
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawBackground(canvas)

        // A set overlay replaces the line preview entirely; the checkered background is drawn in
        // both cases.
        overlay?.drawExtras(canvas) ?: drawLinePreview(canvas, width, height)
    }
}

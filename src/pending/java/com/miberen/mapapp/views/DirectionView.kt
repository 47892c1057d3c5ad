/*
 * Draws an arrow that points toward a target and turns with the device. setOrientation stores the
 * negated azimuth as bearing and swaps the source indicator icon when the orientation source
 * changes. setCourseToDestination stores the course, and onDraw rotates the canvas by their sum.
 * The arrow is filled only while a target is active; otherwise a "?" is drawn, and with a target
 * the distance label goes through LabelRenderer. onSizeChanged must run before onDraw, because it
 * builds the arrow path and the text size that drawing uses.
 */
package com.miberen.mapapp.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import sensor.Orientation

import com.miberen.mapapp.R
import com.miberen.mapapp.ui.ArrowShapes

import util.DistanceValue

import kotlin.math.min

/**
 * A direction view
 *
 * @param ctx        the Context
 * @param attrs      the AttributeSet
 * @param registerSensorListener Register internal sensor listener or not.
 */
class DirectionView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet?,
    registerSensorListener: Boolean = false
) : BaseDirectionView(ctx, attrs, registerSensorListener), DirectionTarget {

    private val arrowColor: Int = ContextCompat.getColor(ctx, R.color.direction_fill)
    private val fillPaint = Paint().apply {
        color = arrowColor
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = ctx.resources.getDimension(R.dimen.fill_stroke_width)
    }

    private val strokePaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = ContextCompat.getColor(ctx, R.color.direction_stroke)
        strokeWidth = ctx.resources.getDimension(R.dimen.stroke_width)
    }

    private val textPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#ccffffff")
        textAlign = Paint.Align.CENTER

    }
    private val showDistance = true
    private val labelRenderer = LabelRenderer(context)

    private var bearing = 0f
    private var course = 0f

    private var distanceValue: DistanceValue? = null

    private var width = 0
    private var height = 0
    private var centerX = 0f
    private var centerY = 0f
    private var minDimension = 0f

    /**
     * Built in onSizeChanged; drawing before the first size change would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var arrowPath: Path

    /**
     * Starts at MAG_SENSOR, so a first orientation from that source leaves the icon untouched;
     * only a change of source updates it.
     */
    private var sourceType: Orientation.SourceType = Orientation.SourceType.MAG_SENSOR

    init {
        if (attrs != null) {
            labelRenderer.applyAttributes(attrs)
        }
    }

    /**
     * Course is copied only when the other view has an active target, so otherwise this view keeps
     * its own course; the distance label and source type are not copied.
     */
    override fun copyFrom(other: View) {
        if (other is DirectionView) {
            registerSensorListener = other.registerSensorListener
            setActiveTarget(other.hasActiveTarget)
            if (other.hasActiveTarget) {
                setCourseToDestination(other.course)
            }
            bearing = other.bearing
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.save()
        canvas.translate(centerX, centerY)
        // Bearing is the negated azimuth, so the sum is the course relative to the screen: azimuth
        // 30 and course 90 rotate the arrow by 60 degrees.
        canvas.rotate(bearing + course, 0f, 0f)
        // Without an active target only the outline is drawn.
        if (hasActiveTarget) canvas.drawPath(arrowPath, fillPaint)
        canvas.drawPath(arrowPath, strokePaint)
        canvas.restore()

        if (!hasActiveTarget) {
            // With text size at half the smaller dimension, a baseline at 60% of the height places
            // the glyph near the vertical centre.
            canvas.drawText("?", centerX, height * .6f, textPaint)
        } else if (showDistance) {
            distanceValue?.also {
                labelRenderer.drawLabel(canvas, it, width, height)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        centerX = w / 2f
        centerY = h / 2f
        // For a 200x100 view: minDimension 100, text size 50, arrow size 80.
        minDimension = min(w, h).toFloat()
        textPaint.textSize = minDimension * .5f

        val arrowSize = minDimension * .8f
        arrowPath = ArrowShapes.createArrowPath(arrowSize)
    }

    override fun setCourseToDestination(course: Float) {
        this.course = course
    }

    override fun setDistanceLabel(dValue: DistanceValue) {
        distanceValue = dValue
    }

    override fun setOrientation(orientation: Orientation) {
        bearing = -orientation.azimuth
        if (orientation.sourceType != sourceType) {
            // Other source types keep the current icon, but sourceType is still updated below.
            when (orientation.sourceType) {
                Orientation.SourceType.MAG_SENSOR -> getSourceIndicatorView()?.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_mag_source))
                Orientation.SourceType.GPS_DELTA -> getSourceIndicatorView()?.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_gps_source))
                else -> {
                    // do nothing
                }
            }
            sourceType = orientation.sourceType
        }
    }
}

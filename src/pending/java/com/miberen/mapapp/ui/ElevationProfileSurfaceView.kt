package com.miberen.mapapp.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.ContextCompat
import com.miberen.mapapp.R
import geo.GeoPoint
import geo.ProfileSegment
import geo.ScreenPoint
import java.io.File
import util.ElevationReader
import util.ErrorLogger
import util.GeoDistanceCalc
import util.ProfileMath.ProfileSampler
import util.lineTo
import util.moveTo

/**
 * Draws an elevation profile for the provided [ProfileSegment].
 *
 * The profile is drawn on the surface view.
 *
 */
class ElevationProfileSurfaceView(ctx: Context, attrs: AttributeSet?) : SurfaceView(ctx, attrs), SurfaceHolder.Callback {

    var profileSegment: ProfileSegment? = null

    /**
     * The cache dir where to get SRTM-Files
     */
    var srtmFileCache: File? = null

    /** The current view size. */
    private var viewWidth = 0f
    private var viewHeight = 0f
    private var halfWidth = 0f
    private var halfHeight = 0f

    /**
     * Render thread for nice and smooth updates.
     */
    private var renderThread: ProfileRenderThread? = null

    private val appContext = ctx.applicationContext
    private val srtmReader = ElevationReader()
    private val distanceCalc = GeoDistanceCalc()
    private val profilePointCalc = ProfileSampler()

    init {
        holder.addCallback(this)
    }

    /**
     * Sizes are stored before the thread starts so the first path is built against the real
     * surface size.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
        halfWidth = viewWidth / 2f
        halfHeight = viewHeight / 2f

        // The thread is created in surfaceCreated and started here; a second surfaceChanged on the
        // same thread only updates the sizes, since the thread is already started.
        renderThread?.apply {
            if (state == Thread.State.NEW) {
                startRendering()
                start()
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        renderThread = ProfileRenderThread(holder)
    }

    /**
     * Loops until the render thread has been joined without interruption, so no drawing happens on
     * a destroyed surface and the elevation cache is cleared only once the thread is done.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        while (true) {
            try {
                renderThread?.run {
                    running = false
                    join()
                }
                srtmReader.clearCache()
                break
            } catch (e: InterruptedException) {
                ErrorLogger.log(e)
            }
        }
    }

    private inner class ProfileRenderThread(private val holder: SurfaceHolder) : Thread() {
        @Volatile
        var running = false

        /**
         * This is the length of this profile segment.
         */
        private var totalLength: Double = 0.0

        /**
         * The last copied profile segment.
         *
         * It is copied from the current profile segment on
         * each path update. Used to prevent updating the path if not required.
         */
        private var segment: ProfileSegment? = null

        private val strokePaint = Paint().apply {
            strokeWidth = resources.getDimension(R.dimen.profile_stroke_width)
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(appContext, R.color.profile_stroke)
        }

        private val fillPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#33126f00")
        }

        private val linePath = Path()
        private val fillPath = Path()
        private val geoPoint = GeoPoint()
        private val screenPoint = ScreenPoint()

        /**
         * The elevation that is mapped to the full view height.
         */
        private var heightScale = 200.0


        /**
         * Convert given distance and height to scaled screen point.
         *
         * It requires that the [totalLength] is already calculated.
         *
         * @param distance The distance along the path.
         * @param height The height.
         * @param point The point to set with the screen values.
         */
        private fun toScreenPoint(distance: Double, height: Double, point: ScreenPoint) {
            // x is the fraction of totalLength scaled to width; with totalLength 0 x is 0.
            point.x = if (totalLength > 0.0) (distance / totalLength * viewWidth).toFloat() else 0f
            // Screen y grows downward, so height is subtracted from viewHeight: with heightScale
            // 200 and height 100 on a 400 px view, y is 200.
            point.y = viewHeight - (height / heightScale * viewHeight).toFloat()
        }

        /**
         * Updates the path for Canvas rendering.
         */
        private fun updatePath() {
            // Skips rebuilding while the last copied segment equals the current one; relies on
            // ProfileSegment equality.
            if (segment != null && segment == profileSegment) {
                return
            }

            fillPath.reset()
            linePath.reset()

            profileSegment?.run {
                // The fill starts at the bottom left so the closed path covers the area below the
                // profile.
                fillPath.moveTo(0f, viewHeight)

                val a = start
                val b = end

                totalLength = distanceCalc.distance(a, b)
                val bearing = distanceCalc.bearing(a, b)

                // sample the profile in 50 steps
                val stepSize = totalLength / 50.0
                var distMeters = 0.0
                var counter = 0
                // Runs one step past totalLength, giving 52 samples for 50 steps so the right edge
                // is reached despite floating point drift; with totalLength 0 the step is 0 and
                // only one sample is taken.
                while (distMeters <= totalLength + stepSize && (stepSize > 0.0 || counter == 0)) {
                    profilePointCalc.sample(a, distMeters, bearing, geoPoint)
                    // srtmFileCache must be set before a segment is drawn, otherwise this throws.
                    toScreenPoint(distMeters, srtmReader.getElevation(srtmFileCache!!, geoPoint), screenPoint)
                    if (counter == 0) {
                        linePath.moveTo(screenPoint)
                    } else {
                        linePath.lineTo(screenPoint)
                    }
                    fillPath.lineTo(screenPoint)
                    distMeters += stepSize
                    counter++
                }
                fillPath.lineTo(viewWidth, viewHeight)
                fillPath.close()

                // A copy is kept so later changes to the shared segment are detected by the
                // equality check.
                if (segment == null) segment = ProfileSegment()
                segment!!.copyFrom(this)
            } ?: run {
                // Without a segment a flat line is drawn through the vertical centre.
                linePath.moveTo(0f, halfHeight)
                linePath.lineTo(viewWidth, halfHeight)
            }
        }

        fun startRendering() {
            running = true
        }

        override fun run() {
            var canvas: Canvas?
            while (running) {
                // The surface can become invalid between frames, so validity is checked each loop
                // before locking.
                val surface: Surface = holder.surface
                if (surface.isValid) {
                    // updates the path based on the current data
                    updatePath()

                    // Hardware canvas locking is only available from API 26.
                    canvas = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        holder.lockHardwareCanvas()
                    } else {
                        holder.lockCanvas()
                    }

                    canvas?.let {
                        // fill the background
                        it.drawARGB(153, 0x00, 0x00, 0x00)
                        // draw the fill path
                        it.drawPath(fillPath, fillPaint)
                        // draw the line path
                        it.drawPath(linePath, strokePaint)
                        // Every locked canvas must be posted, otherwise the surface stays locked.
                        holder.unlockCanvasAndPost(it)
                    }
                }
            }
        }
    }
}

/*
 * Draws a padded background and a two-segment chevron, and lets the user open or close it by a
 * single tap or a fling along the axis of its side. Layout attributes set the side and which state
 * changes are permitted. GestureListener maps each confirmed tap or fling onto a toggle or swipe
 * method. Those methods check permission through trySetOpen, start a ValueAnimator that bends the
 * chevron tip and eases it back to flat, and report the resulting state to the callback.
 */
package com.miberen.mapapp.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat

import android.util.Log
import com.miberen.northamerica.free.R
import com.miberen.northamerica.free.R.color as Colors
import com.miberen.northamerica.free.R.dimen as Dimens

/**
 * A drag handle that toggles an open state on single tap or fling and animates its chevron accordingly.
 */
class TouchDragHandleView(ctx: Context, attr: AttributeSet) : View(ctx, attr) {

    /**
     * Receives the resulting state after a tap or an accepted fling, called just after the chevron
     * animation has been started.
     */
    interface OpenStateListener {
        fun onOpenChanged(isOpen: Boolean)
    }

    enum class Side {
        Left, Bottom, Right, Top
    }

    /**
     * Set from the view size in onSizeChanged and read by onDraw, so they stay zero until the
     * first layout pass.
     */
    private var width = 0f
    private var height = 0f
    private var centerX = 0f
    private var centerY = 0f
    private val bgRect = Rect()

    var callback: OpenStateListener? = null

    private var animating = false
    /**
     * Current animated tip offset as a fraction of travel, from -1 to 1; it starts at 0, so the
     * chevron is drawn flat until the first animation runs.
     */
    private var progress = 0f
    private var travel = 0f
    /**
     * Keeps the view and its gesture listener on the same axis: Top and Bottom make flings
     * vertical, Left and Right make them horizontal.
     */
    var position: Side = Side.Left
        set(value) {
            vertical = value != Side.Left && value != Side.Right
            gestureListener.vertical = vertical
            field = value
        }
    private var vertical = true
    var openable = true
    var closable = true

    private var idleColor: Int
    private val activeColor: Int
    private val strokeColor: Int
    private val activeStrokeColor: Int
    private val strokePaint: Paint
    private val fillPaint: Paint
    private var showBackground = true
    private var handleSize = 0f

    private val gestureListener: GestureListener
    private val gestureDetector: GestureDetector

    private var open = false

    init {
        idleColor = ContextCompat.getColor(ctx, Colors.idle)
        activeColor = ContextCompat.getColor(ctx, Colors.active)
        strokeColor = ContextCompat.getColor(ctx, Colors.stroke)
        activeStrokeColor = ContextCompat.getColor(ctx, Colors.activeStroke)
        strokePaint =
            Paint().apply {
                strokeWidth = ctx.resources.getDimension(Dimens.stroke)
                color = strokeColor
                style = Paint.Style.STROKE
                isAntiAlias = true
            }
        fillPaint =
            Paint().apply {
                strokeWidth = ctx.resources.getDimension(Dimens.stroke)
                color = idleColor
                style = Paint.Style.FILL
                isAntiAlias = true
            }

        showBackground = true
        handleSize = ctx.resources.getDimension(Dimens.handleSize)

        // The listener has to exist before position is assigned below, because the position setter
        // writes into it.
        gestureListener = GestureListener(vertical)
        gestureDetector = GestureDetector(context, gestureListener)

        val a = context.obtainStyledAttributes(attr, R.styleable.TouchDragHandleView)
        // A missing or unrecognised side value, after trimming and lowercasing, falls back to
        // Bottom.
        position =
            when ((a.getString(R.styleable.TouchDragHandleView_side) ?: "bottom").trim().lowercase()) {
                "top" -> Side.Top
                "left" -> Side.Left
                "right" -> Side.Right
                else -> Side.Bottom
            }

        openable = a.getBoolean(R.styleable.TouchDragHandleView_openable, true)
        closable = a.getBoolean(R.styleable.TouchDragHandleView_closable, true)
        open = a.getBoolean(R.styleable.TouchDragHandleView_open, true)

        showBackground = a.getBoolean(R.styleable.TouchDragHandleView_showBackground, showBackground)
        a.recycle()
    }

    var debugBGColor: Int? = null

    /**
     * Refills one shared Rect on every call rather than allocating a new one during drawing.
     */
    private fun getBGRect(): Rect {
        bgRect.set(paddingStart, paddingTop, (width - paddingEnd).toInt(), (height - paddingBottom).toInt())
        return bgRect
    }

    // Animates the chevron tip from its fully bent state back to the center line.
    private fun animateTo(isOpen: Boolean) {
        // The starting sign depends on both side and target state. For example, opening a Bottom
        // handle starts at -1, so the tip begins bent upward by the full travel and then returns
        // to the center line.
        val start =
            when (position) {
                Side.Left, Side.Top -> if (isOpen) 1f else -1f
                Side.Right, Side.Bottom -> if (isOpen) -1f else 1f
            }

        // Every animation ends at 0, so the chevron always settles flat. The active colours are
        // shown only while it runs.
        ValueAnimator.ofFloat(start, 0f).apply {
            duration = 250
            interpolator = AccelerateDecelerateInterpolator()
            addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        animating = true
                        fillPaint.color = activeColor
                        strokePaint.color = activeStrokeColor
                        invalidate()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animating = false
                        fillPaint.color = idleColor
                        strokePaint.color = strokeColor
                        invalidate()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                },
            )
            addUpdateListener {
                // Each frame stores the interpolated value and redraws, so onDraw reads progress
                // directly.
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * Changes open only when the requested direction is allowed. For example, with closable false
     * and open true, a request for false leaves open true and returns false.
     */
    private fun trySetOpen(isOpen: Boolean): Boolean {
        val set = (isOpen && openable) || (!isOpen && closable)
        if (set) {
            open = isOpen
        }
        return set
    }

    // Keeps the current state if switching to the other one is not allowed.
    private fun toggleOpen() {
        // When the switch is refused, the unchanged state is still animated, logged and reported
        // to the callback, unlike the swipe methods, which return silently.
        var newOpenState = !open
        if (trySetOpen(newOpenState).not()) {
            newOpenState = !newOpenState
        }
        open = newOpenState
        Log.i("TouchDragHandleView", "onSingleTap(): $newOpenState")
        animateTo(newOpenState)
        callback?.onOpenChanged(newOpenState)
    }

    private fun applySwipeDown() {
        // A downward fling opens every handle except a Bottom one, which it closes.
        val newOpenState =
            when (position) {
                Side.Top, Side.Right, Side.Left -> true
                Side.Bottom -> false
            }
        if (trySetOpen(newOpenState).not()) {
            return
        }
        animateTo(newOpenState)
        callback?.onOpenChanged(newOpenState)
    }

    private fun applySwipeLeft() {
        // A leftward fling closes only a Left handle; Right, and any vertical side, map to open.
        val newOpenState =
            when (position) {
                Side.Right -> true
                Side.Left -> false
                else -> true
            }
        if (trySetOpen(newOpenState).not()) {
            return
        }
        animateTo(newOpenState)
        callback?.onOpenChanged(newOpenState)
    }

    private fun applySwipeRight() {
        // A rightward fling opens only a Left handle; every other side maps to close.
        val newOpenState =
            when (position) {
                Side.Right -> false
                Side.Left -> true
                else -> false
            }
        if (trySetOpen(newOpenState).not()) {
            return
        }
        animateTo(newOpenState)
        callback?.onOpenChanged(newOpenState)
    }

    private fun applySwipeUp() {
        // An upward fling opens only a Bottom handle and closes every other side.
        val newOpenState =
            when (position) {
                Side.Bottom -> true
                else -> false
            }
        if (trySetOpen(newOpenState).not()) {
            return
        }
        animateTo(newOpenState)
        callback?.onOpenChanged(newOpenState)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // When debugBGColor is set, it fills the whole canvas, padding included, underneath
        // everything else.
        debugBGColor?.also {
            canvas.drawColor(it)
        }

        if (showBackground) {
            canvas.drawRect(getBGRect(), fillPaint)
        }

        // Both segments meet at a tip displaced along the axis by progress times travel. For
        // example, with a Bottom handle, progress 0.5 and travel 30, the tip sits 15 pixels below
        // centerY.
        when (position) {
            Side.Left, Side.Right -> {
                canvas.drawLine(centerX, centerY - handleSize, centerX + (progress * travel), centerY, strokePaint)
                canvas.drawLine(centerX + (progress * travel), centerY, centerX, centerY + handleSize, strokePaint)
            }
            Side.Bottom, Side.Top -> {
                canvas.drawLine(centerX - handleSize, centerY, centerX, centerY + (progress * travel), strokePaint)
                canvas.drawLine(centerX, centerY + (progress * travel), centerX + handleSize, centerY, strokePaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        width = w.toFloat()
        centerX = width / 2f
        height = h.toFloat()
        centerY = height / 2f

        // The tip travels along the side's axis only. For example, with a height of 100 and top
        // and bottom padding of 10, travel is 50 - 10 - 10 = 30 pixels.
        travel =
            when (position) {
                Side.Left, Side.Right -> (centerX - paddingLeft) - paddingRight
                else -> (centerY - paddingTop) - paddingBottom
            }
    }

    /**
     * All touch handling goes through the detector, so the view consumes a gesture only when the
     * detector reports it as handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector.onTouchEvent(event)

    /**
     * Holds its own copy of the axis flag, which the position setter updates.
     */
    private inner class GestureListener(var vertical: Boolean) : GestureDetector.SimpleOnGestureListener() {
        private val minDistance: Int
        private val minVelocity: Int

        init {
            val density = resources.displayMetrics.density
            // Thresholds scale with screen density. For example, at density 2 a fling must cover
            // more than 8 pixels at more than 100 pixels per second.
            minDistance = (4 * density).toInt()
            minVelocity = (50 * density).toInt()
        }

        // Claiming every down event makes the view receive the rest of the gesture, so the
        // detector can later recognise a tap or a fling.
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) return false
            val startPos = if (vertical) e1.y else e1.x
            val endPos = if (vertical) e2.y else e2.x
            // A positive distance means the finger moved up or left; negDistance is the same
            // movement with the sign reversed, for down or right.
            val distance = startPos - endPos
            val negDistance = if (vertical) e2.y - e1.y else e2.x - e1.x
            val velocity = if (vertical) velocityY else velocityX

            // Velocity is checked by magnitude only, so the direction comes from the displacement
            // between the down and up events.
            if (distance > minDistance && Math.abs(velocity) > minVelocity) {
                if (vertical) {
                    applySwipeUp()
                } else {
                    applySwipeLeft()
                }
                return true
            }
            if (negDistance > minDistance && Math.abs(velocity) > minVelocity) {
                if (vertical) {
                    applySwipeDown()
                } else {
                    applySwipeRight()
                }
                return true
            }
            return false
        }

        // onSingleTapConfirmed fires only once the detector has ruled out a double tap, so a tap
        // toggles the handle after that short delay.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            toggleOpen()
            return true
        }
    }

}

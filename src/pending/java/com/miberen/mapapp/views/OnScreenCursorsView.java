/*
 * Draws four triangular arrow buttons around the center of a square fitted to the view's shorter
 * side and turns presses on them into one-step cursor moves on a map. onSizeChanged sizes the
 * layout and builds one triangle path. draw stamps that path four times with rotations, enlarging
 * and accent-filling the pressed arrow, and recomputes the hit rectangles that onTouchEvent tests.
 * ACTION_DOWN moves the cursor through the listener's controller and marks the press; ACTION_UP
 * grows an accent circle from the released arrow's center.
 */
package com.miberen.mapapp.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.northamerica.free.R;

import unnamed.AnimatorUpdateAdapter;
import unnamed.CrossMarker;
import unnamed.CursorDirection;
import unnamed.CursorListener;
import unnamed.CursorMoveHandler;
import unnamed.CursorPoint;
import unnamed.MapCursorController;
import unnamed.MapCursorListener;
import unnamed.PaintFactory;
import unnamed.TrackAnimationListener;
import unnamed.Unreachable;

/**
 * Arrow buttons to move a position accurately on a map.
 */
public final class OnScreenCursorsView extends View {

    /**
     * Makes the release circle grow slowly at first and faster toward the end.
     */
    public final AccelerateInterpolator interpolator;
    public float circleX;
    public float circleY;
    public final float minCircleRadius;
    public float circleRadius;
    /**
     * Starts at 24 dp but is replaced by viewSize / 6 on every size change, so a 300 px view grows
     * the circle to 50 px.
     */
    public float maxCircleRadius;
    public final short animationDuration;
    /**
     * The pressed arrow is drawn 10% larger.
     */
    public final float pressedScaleBase;

    public OnScreenCursorsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int arrowColor = context.getColor(R.color.jk_icon_fg_daynight);
        backgroundColor = context.getColor(R.color.jk_icon_bg_daynight);
        accentColor = context.getColor(R.color.jk_icon_accent_daynight);

        arrowPath = new Path();

        Paint arrowDebugPaint = PaintFactory.createPaint(true);
        arrowDebugPaint.setStyle(Paint.Style.STROKE);
        arrowDebugPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp1));
        arrowDebugPaint.setColor(Color.RED);

        // Outline paint for the arrows: 2 dp wide, with round joins, in the icon foreground color.
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp2));
        strokePaint.setStrokeMiter(context.getResources().getDimension(R.dimen.dp2));
        strokePaint.setColor(arrowColor);
        // Copies every stroke setting, then switches to a fill in the background color; draw
        // resets its color for each arrow.
        fillPaint = new Paint(strokePaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);
        geometry = new CrossMarker();

        maxCircleRadius = getResources().getDimension(R.dimen.dp24);
        minCircleRadius = getResources().getDimension(R.dimen.dp3);

        interpolator = new AccelerateInterpolator();
        animationDuration = 250;
        pressedScaleBase = 1.1f;

        Paint p = new Paint();
        p.setColor(getContext().getColor(R.color.jk_icon_accent_daynight));
        p.setStrokeWidth(getContext().getResources().getDimension(R.dimen.dp1));
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);

        circlePaint = p;
    }

    public final Paint fillPaint;

    public final Paint circlePaint;

    public final Paint strokePaint;
    public final CrossMarker geometry;

    /**
     * The whole control lies in a square of this size anchored at the top-left, because every
     * center below is viewSize / 2.
     */
    public float viewSize;
    public float centerY;
    public float centerX;
    public float centerY2;
    public final Path arrowPath;

    /**
     * Radius of each arrow triangle and half the side of its hit rectangle.
     */
    public float arrowSize;
    /**
     * Distance from the view center to each arrow's center.
     */
    public float arrowOffset;
    public final int backgroundColor;
    public final int accentColor;
    /**
     * Hit rectangles, recomputed in draw and tested on ACTION_DOWN; they stay empty until the
     * first draw, so earlier touches hit no arrow.
     */
    public final RectF upArrowRect = new RectF();
    public final RectF downArrowRect = new RectF();
    public final RectF rightArrowRect = new RectF();
    public final RectF leftArrowRect = new RectF();
    /**
     * Arrow under the current press, or null; draw enlarges and accent-fills it.
     */
    public CursorDirection pressedDirection;
    /**
     * Set when ACTION_DOWN hits an arrow; ACTION_UP starts the circle animation only when it is
     * set.
     */
    public boolean dragging;
    /**
     * While true, draw paints the release circle; in this class only the release path sets it.
     */
    public boolean animating;

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Everything is sized from the shorter side, so in a 300 x 500 view viewSize is 300,
        // arrowSize is 60 and arrowOffset is 90.
        viewSize = Integer.min(w, h);
        centerX = centerY2 = viewSize / 2f;
        // viewSize is a float, so this matches the line above and centerY equals centerY2.
        centerY = viewSize / 2;
        arrowSize = viewSize * 0.2f;
        arrowOffset = centerY - arrowSize;

        PointF p = new PointF();
        arrowPath.reset();
        // The three angles are 120 degrees apart (420 wraps to 60) and all lie at radius
        // arrowSize, giving a triangle around the origin that draw translates and rotates; the
        // unrotated path is the up arrow.
        geometry.pointOnCircle(180f, arrowSize, p);
        arrowPath.moveTo(p.x, p.y);
        geometry.pointOnCircle(300f, arrowSize, p);
        arrowPath.lineTo(p.x, p.y);
        geometry.pointOnCircle(420f, arrowSize, p);
        arrowPath.lineTo(p.x, p.y);
        arrowPath.close();

        maxCircleRadius = viewSize / 6;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        float w2 = centerX;
        float h2 = centerY2;

        // Each arrow is drawn between save and restore, so its translation, scale and rotation do
        // not reach the next arrow.
        canvas.save();
        canvas.translate(w2, h2 - arrowOffset);
        // The color is reset for every arrow so a previous arrow's accent does not carry over.
        fillPaint.setColor(backgroundColor);
        if (pressedDirection == CursorDirection.Up) {
            // Scaling happens before any rotation, around a point arrowOffset beyond the arrow's
            // center; with arrowOffset 90, the enlarged arrow's center moves 9 px toward the view
            // center.
            canvas.scale(pressedScaleBase, pressedScaleBase, 0, -arrowOffset);
            fillPaint.setColor(accentColor);
        }

        // upper arrow
        canvas.drawPath(arrowPath, fillPaint);
        canvas.drawPath(arrowPath, strokePaint);
        canvas.restore();

        // right arrow
        canvas.save();
        canvas.translate(w2 + arrowOffset, h2);
        fillPaint.setColor(backgroundColor);
        if (pressedDirection == CursorDirection.Right) {
            canvas.scale(pressedScaleBase, pressedScaleBase, arrowOffset, 0);
            fillPaint.setColor(accentColor);
        }
        canvas.rotate(90f);
        canvas.drawPath(arrowPath, fillPaint);
        canvas.drawPath(arrowPath, strokePaint);
        canvas.restore();

        // lower arrow
        canvas.save();
        canvas.translate(w2, h2 + arrowOffset);
        fillPaint.setColor(backgroundColor);
        if (pressedDirection == CursorDirection.Down) {
            canvas.scale(pressedScaleBase, pressedScaleBase, 0, arrowOffset);
            fillPaint.setColor(accentColor);
        }
        canvas.rotate(180f);
        canvas.drawPath(arrowPath, fillPaint);
        canvas.drawPath(arrowPath, strokePaint);
        canvas.restore();

        // left arrow
        canvas.save();
        canvas.translate(w2 - arrowOffset, h2);
        fillPaint.setColor(backgroundColor);
        if (pressedDirection == CursorDirection.Left) {
            canvas.scale(pressedScaleBase, pressedScaleBase, -arrowOffset, 0);
            fillPaint.setColor(accentColor);
        }
        canvas.rotate(270f);
        canvas.drawPath(arrowPath, fillPaint);
        canvas.drawPath(arrowPath, strokePaint);
        canvas.restore();

        // set the hit-rectangles of the arrows
        float rectSize = arrowSize * 2;
        // Each hit rectangle is a square of side 2 * arrowSize, centered on its arrow and touching
        // its own edge of the square; for viewSize 300 the up rectangle spans x 90..210 and y
        // 0..120.
        upArrowRect.set(0f, 0f, rectSize, rectSize);
        upArrowRect.offsetTo(w2 - arrowSize, h2 - centerY);

        rectSize = arrowSize * 2;
        downArrowRect.set(0f, 0f, rectSize, rectSize);
        downArrowRect.offsetTo(w2 - arrowSize, h2 + centerY - (2 * arrowSize));

        rectSize = arrowSize * 2;
        rightArrowRect.set(0f, 0f, rectSize, rectSize);
        // In that example the right rectangle spans 180..300 by 90..210 and overlaps the up
        // rectangle at a corner; the test order in onTouchEvent decides touches there.
        rightArrowRect.offsetTo(w2 + centerY - (2 * arrowSize), h2 - arrowSize);

        rectSize = arrowSize * 2;
        leftArrowRect.set(0f, 0f, rectSize, rectSize);
        leftArrowRect.offsetTo(w2 - centerY, h2 - arrowSize);

        if (animating) {
            canvas.drawCircle(circleX, circleY, circleRadius, circlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                // The arrows are tested in the order up, down, left, right, and the first hit
                // wins, so the corner shared by the up and right rectangles counts as up; a press
                // outside all four leaves null.
                pressedDirection = upArrowRect.contains(x, y) ? CursorDirection.Up :
                        downArrowRect.contains(x, y) ? CursorDirection.Down :
                                leftArrowRect.contains(x, y) ? CursorDirection.Left :
                                        rightArrowRect.contains(x, y) ? CursorDirection.Right : null;
                if (pressedDirection != null) {
                    CursorListener cl = listener;
                    // Without a listener, a press only highlights the arrow.
                    if (cl != null) {
                        // move the cursor on the map by one step in the pressed direction
                        MapCursorListener mcl = (MapCursorListener) cl;
                        // Any listener set here must be a MapCursorListener whose mapView is a
                        // ScreenTileMapView2 and whose controller is a MapCursorController, or
                        // these casts throw.
                        ScreenTileMapView2 mapView = (ScreenTileMapView2) mcl.mapView;
                        MapCursorController controller = (MapCursorController) mcl.controller;
                        float step = controller.cursorStep;
                        CursorMoveHandler handler = controller.cursorMoveHandler;
                        // Screen y grows downward, so up moves by -step on y and left moves by
                        // -step on x.
                        switch (pressedDirection) {
                            case Up:
                                // Without a move handler the cursor stays put, but the map is
                                // still redrawn and onCursorMoved is still called.
                                if (handler != null) {
                                    handler.moveCursor(mapView, 0f, -step);
                                }
                                break;
                            case Right:
                                if (handler != null) {
                                    handler.moveCursor(mapView, step, 0f);
                                }
                                break;
                            case Down:
                                if (handler != null) {
                                    handler.moveCursor(mapView, 0f, step);
                                }
                                break;
                            case Left:
                                if (handler != null) {
                                    handler.moveCursor(mapView, -step, 0f);
                                }
                                break;
                            default:
                                Unreachable.noWhenBranchMatched();
                                return false;
                        }
                        mapView.postInvalidate();
                        controller.onCursorMoved();
                    }
                    // Set even without a listener, so a release still starts the circle.
                    dragging = true;
                    invalidate();
                }

                // Returning true for every ACTION_DOWN, even one off the arrows, keeps the rest of
                // the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
                // A release with no earlier hit skips the animation and only falls through to
                // clear the press.
                if (dragging) {
                    dragging = false;
                    if (pressedDirection != null) {
                        // One CursorPoint is reused; a and b receive the released arrow's center x
                        // and y, the same point draw translates to, for example (150, 60) for up
                        // in a 300 px view.
                        final CursorPoint cp = cursorPoint;
                        switch (pressedDirection) {
                            case Up:
                                cp.a = centerX;
                                cp.b = centerY2 - arrowOffset;
                                break;
                            case Down:
                                cp.a = centerX;
                                cp.b = centerY2 + arrowOffset;
                                break;
                            case Left:
                                cp.a = centerX - arrowOffset;
                                cp.b = centerY2;
                                break;
                            case Right:
                                cp.a = centerX + arrowOffset;
                                cp.b = centerY2;
                                break;
                            default:
                                Unreachable.noWhenBranchMatched();
                                return false;
                        }
                        animating = true;
                        pressedDirection = null;

                        circleX = cp.a;
                        circleY = cp.b;
                        // The circle starts at 3 dp, and the animator runs the radius up to
                        // maxCircleRadius over 250 ms.
                        circleRadius = minCircleRadius;
                        ValueAnimator va = ValueAnimator.ofFloat(minCircleRadius, maxCircleRadius);
                        va.setInterpolator(interpolator);
                        va.setDuration(animationDuration);
                        // Animator callbacks go to these listener objects, built with this view;
                        // nothing in this method sets animating back to false.
                        va.addListener(new TrackAnimationListener(this, (byte) 0));
                        va.addUpdateListener(new AnimatorUpdateAdapter(this, (byte) 3));
                        va.start();
                    }
                }
                // fall-through
            case MotionEvent.ACTION_CANCEL:
                // Reached from ACTION_UP as well, this clears a press whose release started no
                // animation, or the press of a cancelled gesture.
                pressedDirection = null;
                return true;
        }
        return true;
    }

    /**
     * Receives the one-step cursor moves on ACTION_DOWN; it may be null.
     */
    public CursorListener listener;

    public CursorListener getListener() {
        return listener;
    }

    public void setListener(CursorListener listener) {
        this.listener = listener;
    }

    public final CursorPoint cursorPoint = new CursorPoint();

}

package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A simple overlay to draw for the cropping feature
 *
 */
public final class CropOverlay extends MapOverlay2 {

	public final Paint shadePaint = new Paint();
	public final Paint borderPaint = new Paint();
	public RectF initialRect;

	public final RectF touchRect = new RectF();

	public final float minSize;
	public final float handleHalfSize;
	public final float handleRadius;

	// drag mode bits: 1 move, 2 left, 4 top, 8 right, 16 bottom
	public int dragMode = 0;

	public MapView3 mapView;

	public float viewWidth;
	public float viewHeight;

	public float cropTop;
	public float cropRight;
	public float cropBottom;
	public float cropLeft;

	public float lastX;
	public float lastY;

	public boolean initialized = false;

	/**
	 * Constructor
	 * 
	 * @param handleSizePx the size of the drag handle rect in px
	 * @param borderWidth the width of the border aka border stroke width in px
	 */
	public CropOverlay(int handleSizePx, float borderWidth) {
		super();
		shadePaint.setColor(0x66000000);
		shadePaint.setStyle(Paint.Style.FILL);

		borderPaint.setColor(0xff3333cc);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderWidth);
		borderPaint.setAntiAlias(true);

		// Half of the handle size gives the hit-box half-width; the drawn circle radius is half of
		// that again, e.g. 40 px handle gives hit box 40x40, radius 10, minimum crop side 80.
		handleHalfSize = handleSizePx / 2.0F;
		handleRadius = handleHalfSize / 2;
		// Resizing keeps each side at least minSize apart, so two opposing handles never overlap.
		minSize = handleSizePx * 2;

		zoomMin = 800;
	}
    
	@Override
	public final void draw(Canvas c, MapView3 mapView, DrawContext ctx, Matrix rotationMatrix) {
		// View size is only known once laid out, so the crop rect is set up lazily on the first
		// draw and never re-read on later size changes.
		if (!initialized) {
			this.mapView = mapView;
			final View view = (View) mapView;
			this.viewWidth = view.getWidth();
			this.viewHeight = view.getHeight();

			// Without an initial rect the crop covers the middle half of the view, e.g. 800x600
			// gives left 200, right 600, top 150, bottom 450.
			if (initialRect == null) {
				final float leftRight = viewWidth / 4;
				final float topBottom = viewHeight / 4;

				cropLeft = leftRight;
				cropRight = viewWidth - leftRight;
				cropTop = topBottom;
				cropBottom = viewHeight - topBottom;
			} else {
				cropLeft = initialRect.left;
				cropTop = initialRect.top;
				cropRight = initialRect.right;
				cropBottom = initialRect.bottom;
			}
			initialized = true;
		}

		// Four shade bands surround the crop rect without overlapping: full-width top and bottom
		// strips, then left and right strips between cropTop and cropBottom.
		c.drawRect(0, 0, viewWidth, cropTop, shadePaint);
		c.drawRect(0, cropBottom, viewWidth, viewHeight, shadePaint);
		c.drawRect(0, cropTop, cropLeft, cropBottom, shadePaint);
		c.drawRect(cropRight, cropTop, viewWidth, cropBottom, shadePaint);

		// draw the outline border lines
		borderPaint.setStyle(Paint.Style.STROKE);
		c.drawRect(cropLeft, cropTop, cropRight, cropBottom, borderPaint);

		// draw the drag handles for scaling
		borderPaint.setStyle(Paint.Style.FILL);
		final float centerX = (cropRight - cropLeft) * 0.5f + cropLeft;
		final float centerY = (cropBottom - cropTop) * 0.5f + cropTop;
		// middle-left point
		c.drawCircle(cropLeft, centerY, handleRadius, borderPaint);
        
		// middle-right point
		c.drawCircle(cropRight, centerY, handleRadius, borderPaint);
        
		// center-top point
		c.drawCircle(centerX, cropTop, handleRadius, borderPaint);
        
		// center-bottom point
		c.drawCircle(centerX, cropBottom, handleRadius, borderPaint);
        
		// top-left corner point
		c.drawCircle(cropLeft, cropTop, handleRadius, borderPaint);
        
		// top-right corner point
		c.drawCircle(cropRight, cropTop, handleRadius, borderPaint);
        
		// bottom-left corner point
		c.drawCircle(cropLeft, cropBottom, handleRadius, borderPaint);
        
		// bottom-right corner point
		c.drawCircle(cropRight, cropBottom, handleRadius, borderPaint);      
	}


	/**
	 * Get the GeoBounds of the crop rect
	 * 
	 * @return the GeoBounds of the crop rect or null if not set
	 */
	public final GeoBounds getCropRect() {
		final MapView3 mv = mapView;
		if (mv == null) {
			return null;
		}
		final GeoPoint4 gp1 = new GeoPoint4();
		mv.screenToGeo(cropLeft, cropTop, gp1);
		final GeoPoint4 gp2 = new GeoPoint4();
		mv.screenToGeo(cropRight, cropBottom, gp2);
		// The top-left and bottom-right screen corners give north, east, south, west in that order
		// to GeoBounds.
		return new GeoBounds(gp1.latitude, gp2.longitude, gp2.latitude, gp1.longitude);
	}


	public final boolean handleTouchEvent(MotionEvent event, MapView3 mapView) {
		boolean redraw = false;

		final float touchX = event.getX();
		final float touchY = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// check if top-left rect hit
				touchRect.set(cropLeft, cropTop, cropLeft, cropTop);
				touchRect.inset(-handleHalfSize, -handleHalfSize);
				if (touchRect.contains(touchX, touchY)) {
					dragMode = 6; // left | top
				} else {
					// check if bottom-left rect hit
					touchRect.set(cropLeft, cropBottom, cropLeft, cropBottom);
					touchRect.inset(-handleHalfSize, -handleHalfSize);
					if (touchRect.contains(touchX, touchY)) {
						dragMode = 18; // left | bottom
					} else {
						// check if bottom-right rect hit
						touchRect.set(cropRight, cropBottom, cropRight, cropBottom);
						touchRect.inset(-handleHalfSize, -handleHalfSize);
						if (touchRect.contains(touchX, touchY)) {
							dragMode = 24; // right | bottom
						} else {
							// check if top-right rect hit
							touchRect.set(cropRight, cropTop, cropRight, cropTop);
							touchRect.inset(-handleHalfSize, -handleHalfSize);
							if (touchRect.contains(touchX, touchY)) {
								dragMode = 12; // right | top
							}
						}
					}
				}

				if (dragMode == 0) {
					// check if left scale handle rect hit
					touchRect.set(cropLeft, cropTop, cropLeft, cropBottom);
					// Negative x inset widens the edge strip by handleHalfSize, and positive y
					// inset shortens it at both ends so it does not overlap the corner boxes.
					touchRect.inset(-handleHalfSize, handleHalfSize);
					if (touchRect.contains(touchX, touchY)) {
						dragMode = 2; // left
					} else {
						// check if right scale handle rect hit
						touchRect.set(cropRight, cropTop, cropRight, cropBottom);
						touchRect.inset(-handleHalfSize, handleHalfSize);
						if (touchRect.contains(touchX, touchY)) {
							dragMode |= 8; // right
						}
					}
				}

				if (dragMode == 0) {
					// check if top scale handle rect hit
					touchRect.set(cropLeft, cropTop, cropRight, cropTop);
					touchRect.inset(handleHalfSize, -handleHalfSize);
					if (touchRect.contains(touchX, touchY)) {
						dragMode |= 4; // top
					} else {
						// check if bottom scale handle rect hit
						touchRect.set(cropLeft, cropBottom, cropRight, cropBottom);
						touchRect.inset(handleHalfSize, -handleHalfSize);
						if (touchRect.contains(touchX, touchY)) {
							dragMode |= 16; // bottom
						}
					}
				}

				// A move is only started from inside the rect and after every handle has missed.
				if (dragMode == 0) {
					// check if we hit the crop rect itself
					touchRect.set(cropLeft, cropTop, cropRight, cropBottom);
					if (touchRect.contains(touchX, touchY)) {
						dragMode = 1; // move
					}
				}

				// Only a hit claims the gesture; a miss leaves dragMode 0 so the map gets the
				// events.
				if (dragMode > 0) {
					lastX = touchX;
					lastY = touchY;
					return true;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (dragMode > 0) {
					final float diffX = touchX - lastX;
					final float diffY = touchY - lastY;

					if (dragMode == 1) {
						final float newBottom = cropBottom + diffY;
						final float newTop = cropTop + diffY;
						final float newLeft = cropLeft + diffX;
						final float newRight = cropRight + diffX;

						// check maximums
						if (newBottom <= viewHeight && newTop >= 0 && newLeft >= 0 && newRight <= viewWidth) {
							// applies the changes
							cropBottom = newBottom;
							cropTop = newTop;
							cropLeft = newLeft;
							cropRight = newRight;
							redraw = true;
						}
					} else {
						final float minSize = this.minSize;

						// horizontal drag modes
						if ((dragMode & 2) > 0) {
							final float newLeft = cropLeft + diffX;
							// check maximum and minimum
							if (newLeft >= 0 && newLeft < cropRight - minSize) {
								cropLeft = newLeft;
								redraw = true;
							}
						} else if ((dragMode & 8) > 0) {
							final float newRight = cropRight + diffX;
							// check maximum and minimum
							if (newRight <= viewWidth && newRight > cropLeft + minSize) {
								cropRight = newRight;
								redraw = true;
							}
						}

						// vertical drag modes
						if ((dragMode & 4) > 0) {
							final float newTop = cropTop + diffY;
							// check maximum and minimum
							if (newTop >= 0 && newTop < cropBottom - minSize) {
								cropTop = newTop;
								redraw = true;
							}
						} else if ((dragMode & 16) > 0) {
							final float newBottom = cropBottom + diffY;
							// check maximum and minimum
							if (newBottom <= viewHeight && newBottom > cropTop + minSize) {
								cropBottom = newBottom;
								redraw = true;
							}
						}
					}

					// The last position is updated even when a step is rejected, so the rect does
					// not jump to catch up once the finger comes back.
					lastX = touchX;
					lastY = touchY;

					if (redraw)
						mapView.invalidate();

					return true;
				}
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (dragMode > 0) {
					// Clearing the mode on release or cancel means the next touch starts a fresh hit test.
					dragMode = 0;
					return true;
				}
				break;
		}
		return false;
	}
}

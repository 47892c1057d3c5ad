/*
 * A drawing thread for a radar display. The run method locks the holder's canvas, advances the
 * view's pulse radius, draws one frame with drawFrame, sleeps 40 ms and posts the canvas. It
 * repeats this until running is cleared. The thread reads heading, locations, paints and the
 * interpolator from the RadarView and writes back into it, so dotRadius, frameCount and the center
 * point are shared state changed every frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.location.Location;
import android.view.SurfaceHolder;

public final class RadarThread extends Thread {

    public final Paint blackPaint;

    /**
     * Surface size in pixels; drawFrame reads these but this class never assigns them, so they
     * stay zero until set from outside.
     */
    public float width;
    public float height;
    public final SurfaceHolder holder;
    /**
     * The run loop continues while this is true; clearing it ends the thread after the current
     * frame.
     */
    public boolean running;
    public final RadarView view;

    public RadarThread(RadarView view, SurfaceHolder holder) {
        this.view = view;
        this.holder = holder;
        this.running = true;

        Paint p;
        (p = new Paint()).setColor(-16777216);
        p.setStyle(Paint.Style.FILL);
        this.blackPaint = p;
    }

    public void drawFrame(Canvas canvas) {
        float cx = this.width / 2.0f;
        float cy = this.height / 2.0f;
        canvas.drawRect(0.0f, 0.0f, this.width, this.height, this.blackPaint);
        canvas.save();
        Paint cAreaPaint = this.view.borderPaint;
        Paint paintAcc = this.view.fillPaint;
        PointF pxCoords = this.view.center;
        Paint paintTxt = this.view.labelPaint;
        Paint paintPulse = this.view.trailPaint;
        // Rotating by 360 minus the heading turns the grid against the device direction; a heading
        // of 90 rotates the canvas by 270.
        canvas.rotate(360.0f - this.view.heading, cx, cy);
        Paint paintGrid = this.view.ringPaint;
        canvas.drawCircle(cx, cy, 8.0f, paintGrid);
        canvas.drawCircle(cx, cy, 16.0f, paintGrid);
        canvas.drawCircle(cx, cy, 24.0f, paintGrid);
        canvas.drawCircle(cx, cy, 32.0f, paintGrid);
        // The four axis lines stop 8 pixels short of the centre, leaving the innermost ring clear.
        canvas.drawLine(cx, 0.0f, cx, cy - 8.0f, paintGrid);
        canvas.drawLine(cx, cy + 8.0f, cx, this.height, paintGrid);
        canvas.drawLine(0.0f, cy, cx - 8.0f, cy, paintGrid);
        canvas.drawLine(cx + 8.0f, cy, this.width, cy, paintGrid);
        Location loc = this.view.location;
        Location target = this.view.target;
        if (loc != null && target != null) {
            paintPulse.setColor(-1439437261);
            // The pulse rings follow dotRadius, which run grows between frames; a third, inner
            // ring appears only once the radius exceeds 12.
            canvas.drawCircle(cx, cy, this.view.dotRadius, paintPulse);
            paintPulse.setColor(-1442792704);
            canvas.drawCircle(cx, cy, this.view.dotRadius + 4.0f, paintPulse);
            float pulseRadius = this.view.dotRadius;
            if (pulseRadius > 12.0f) {
                canvas.drawCircle(cx, cy, pulseRadius - 4.0f, paintPulse);
            }
            // Once the accuracy exceeds 8 it is used directly as a pixel radius, so an accuracy of
            // 20 draws a radius of 20; otherwise the radius stays 8.
            float radius = 8.0f;
            if (!loc.hasAccuracy()) {
                radius = 8.0f;
            } else if (((double) loc.getAccuracy()) > 8.0d) {
                radius = loc.getAccuracy();
            }
            canvas.drawCircle(cx, cy, radius, this.view.circlePaint);
            // screen position of the target relative to the own location in the view center
            PointF targetPx = null;
            if (this.view.location != null) {
                int midX = this.view.getWidth() / 2;
                int midY = this.view.getHeight() / 2;
                double lat2 = target.getLatitude();
                double lon2 = target.getLongitude();
                Location location = this.view.location;
                double lat1 = location.getLatitude();
                double lon1 = location.getLongitude();
                // The north-south offset is the distance between the two latitudes along the own
                // longitude, halved; a target further north gets a negative value because screen y
                // grows downward.
                double dxy = DistanceCalculator.distance(lat2, lon1, lat1, lon1) * 0.5d;
                if (lat2 > lat1) {
                    dxy *= -1.0d;
                }
                // The east-west offset is measured along the own latitude and made negative for a
                // target to the west, so east lies to the right.
                double dyx = DistanceCalculator.distance(lat1, lon2, lat1, lon1) * 0.5d;
                if (lon2 < lon1) {
                    dyx *= -1.0d;
                }
                // The offsets are added to the view's integer midpoint, and the result is written
                // into the view's center PointF, which is reused every frame.
                pxCoords.x = PixelMath.toPixel(dyx + midX);
                pxCoords.y = PixelMath.toPixel(dxy + midY);
                targetPx = pxCoords;
            }
            if (targetPx != null) {
                // The bounds test uses this thread's width and height, while the midpoint above
                // came from the view's own size.
                boolean withinView = pxCoords.x >= 0.0f && pxCoords.x <= this.width && pxCoords.y >= 0.0f && pxCoords.y <= this.height;
                if (withinView) {
                    // frameCount cycles through 0 to 9 and restarts at 10, so the shade pattern
                    // repeats every ten frames in which the target is visible.
                    int step = this.view.frameCount;
                    if (step >= 10) {
                        step = 0;
                        this.view.frameCount = 0;
                    }
                    // The interpolated step is scaled to 0..85 and offset by 170, so an
                    // interpolator output from 0 to 1 gives 170 to 255; step 5 with a linear curve
                    // gives 212.
                    int a = (int) (this.view.interpolator.getInterpolation(step / 10.0f) * 85.0f) + 170;
                    this.view.frameCount++;
                    // Shifting by 16 places the value in the red byte of an ARGB colour before it
                    // is combined with the constants below.
                    int shade = a << 16;
                    float targetRadius = 4.0f;
                    if (!loc.hasAccuracy()) {
                        targetRadius = 4.0f;
                        paintAcc.setColor(shade | 0xff000033);
                    } else if (loc.getAccuracy() > 8.0f) {
                        // An accuracy above 8 draws the target dot at half the accuracy, for
                        // example 30 gives a radius of 15, using the other colour constant;
                        // otherwise the radius stays 4.
                        targetRadius = (float) (((double) loc.getAccuracy()) * 0.5d);
                        paintAcc.setColor(shade | 0xaa000033);
                    } else {
                        paintAcc.setColor(shade | 0xff000033);
                    }
                    canvas.drawCircle(pxCoords.x, pxCoords.y, targetRadius, paintAcc);
                } else {
                    // For an off-screen target the canvas is turned by the reversed target-to-own
                    // bearing, which points toward the target, and a chevron is drawn at the top
                    // edge.
                    canvas.rotate(target.bearingTo(loc) + 180.0f, cx, cy);
                    canvas.drawLine(cx, 2.0f, cx - 6.0f, 8.0f, cAreaPaint);
                    canvas.drawLine(cx, 2.0f, cx + 6.0f, 8.0f, cAreaPaint);
                }
                // Restores the state saved at the start of the frame, so the text below is drawn
                // unrotated.
                canvas.restore();
                // The distance is formatted through CompassFormat with the view's viewport and
                // drawn right-aligned near the bottom; the raw accuracy goes top-left when it is
                // known.
                CompassAngleState dist = CompassFormat.formatDistance(loc.distanceTo(target), true, this.view.viewport);
                Context context = this.view.getContext().getApplicationContext();
                String distStr = dist.format(context, TextSize.NORMAL);
                paintTxt.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(distStr, this.width - 2.0f, this.height - 8.0f, paintTxt);
                if (loc.hasAccuracy()) {
                    paintTxt.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(new StringBuilder().append(loc.getAccuracy()).toString(), 2.0f, 14.0f, paintTxt);
                }
            }
        }
	}

	/**
	 * the main loop.
	 *
	 * @see Thread#run()
	 */
	@Override
	public void run() {
		while (this.running) {
			Canvas c = null;
			try {
				c = this.holder.lockCanvas(null);
				// Growing the radius and drawing happen under the holder's lock, so code
				// synchronizing on the same holder cannot interleave with them.
				synchronized (this.holder) {
					// The radius grows by 0.8 per frame from 8 until it reaches 64, then resets,
					// so one pulse cycle is about 70 frames, roughly 2.8 seconds at the 40 ms
					// sleep plus drawing time.
					if (this.view.dotRadius < 64) this.view.dotRadius += .8f;
					else this.view.dotRadius = 8;
					drawFrame(c);
				}
				try {
					// The sleep runs before the canvas is posted, so each frame appears after the
					// pause; an interrupt is ignored and only running stops the loop.
					sleep(40);
				} catch (InterruptedException e) {
				}
			} finally {
				// do this in a finally so that if an exception is thrown
				// during the above, we don't leave the Surface in an
				// inconsistent state
				if (c != null) {
					this.holder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}

/*
 * SurfaceView that draws a radar-style display on its own render thread, turning with the heading
 * it gets from an OrientationListener while attached to a window. The constructor sets up six
 * paints and registers the view as its holder's callback. After that, the surface callbacks drive
 * the thread: surfaceCreated starts a new RadarThread, surfaceChanged passes the new size to it
 * under the holder lock, and surfaceDestroyed stops it and waits for it to finish. setLocation and
 * setTarget store the two Location objects for drawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.location.Location;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class RadarView extends SurfaceView implements SurfaceHolder.Callback, ValueCallback {
    public final Paint fillPaint;
    public final Paint circlePaint;
    public final Paint borderPaint;
    public final Paint ringPaint;
    public final Paint trailPaint;
    public final Paint labelPaint;
    /**
     * Replaced on every surfaceCreated, so a thread reference kept from an earlier surface goes
     * stale.
     */
    public RadarThread renderThread;
    public final OrientationListener sensorHelper;
    public float heading;
    public final PointF center;
    public float dotRadius;
    public final AccelerateDecelerateInterpolator interpolator;
    public final CompassAngleState viewport;
    public int frameCount;

    public Location location;
    public Location target;

    public RadarView(Context context) {
        super(context);
        this.fillPaint = new Paint();
        this.circlePaint = new Paint();
        this.borderPaint = new Paint();
        this.ringPaint = new Paint();
        this.trailPaint = new Paint();
        this.labelPaint = new Paint();
        this.center = new PointF();
        this.dotRadius = 8.0F;
        this.interpolator = new AccelerateDecelerateInterpolator();
        this.viewport = new CompassAngleState(null, null);
        SurfaceHolder holder = this.getHolder();
        holder.addCallback(this);
        // An unstarted thread exists from construction onward, so the surface callbacks never see
        // renderThread as null.
        this.renderThread = new RadarThread(this, holder);
        this.setFocusable(true);
        OrientationListener sh = new OrientationListener(context);
        this.sensorHelper = sh;
        this.fillPaint.setColor(-1);
        this.fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.circlePaint.setAntiAlias(true);
        this.circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.circlePaint.setStrokeWidth(2.0F);
        this.circlePaint.setColor(1429418973);
        Paint paint = this.borderPaint;
        paint.setColor(-14540254);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3.0F);
        Paint ring = this.ringPaint;
        ring.setColor(-3394611);
        ring.setAntiAlias(true);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(1.0F);
        Paint trail = this.trailPaint;
        trail.setColor(1439437261);
        trail.setAntiAlias(true);
        trail.setStyle(Paint.Style.STROKE);
        trail.setStrokeWidth(2.0F);
        paint = this.labelPaint;
        paint.setColor(-15658734);
        paint.setTextSize(10.0F);
        paint.setTypeface(Typeface.SANS_SERIF);
        // With right alignment, the x given to drawText marks where the label ends, not where it
        // starts.
        paint.setTextAlign(Paint.Align.RIGHT);
    }

    @Override
    public final void onAttachedToWindow() {
        // In the layout editor's preview, no orientation sensor is registered.
        if (this.isInEditMode()) {
            return;
        }

        // Registers this view as the ValueCallback, so heading updates arrive through
        // onValueScaled.
        this.sensorHelper.startListening(this);
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.sensorHelper.stopListening(this);
        super.onDetachedFromWindow();
    }

    public final void setLocation(Location loc) {
        // getClass() throws NullPointerException on a null location, so location is never set to
        // null through this setter.
        loc.getClass();
        this.location = loc;
    }

    public final void setTarget(Location loc) {
        loc.getClass();
        this.target = loc;
    }

    @Override
    public final void onValueChanged(int value) {
    }

    @Override
    public final void onValueScaled(int value, float scaled) {
        // The scaled value becomes the heading; postInvalidate can be called off the UI thread, so
        // the sensor callback can safely request a redraw.
        this.heading = scaled;
        this.postInvalidate();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        holder.getClass();
        // A Java Thread can be started only once, so each new surface gets a new RadarThread
        // instead of restarting the old one.
        this.renderThread = new RadarThread(this, holder);
        // running is set before start, so the thread's first check of the flag already reads true.
        this.renderThread.running = true;
        this.renderThread.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        holder.getClass();
        // Clearing the flag asks the render loop to end; the join below then waits for it.
        this.renderThread.running = false;

        // Interrupts are swallowed and the join is retried, so this method returns only after the
        // thread has stopped; the surface must not be drawn on after surfaceDestroyed returns.
        while (true) {
            try {
                this.renderThread.join();
                return;
            } catch (InterruptedException ignored) {
            }
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        holder.getClass();
        RadarThread rt = this.renderThread;
        // The new width and height are written while holding the holder's lock, so any code that
        // locks the same holder sees both values updated together.
        synchronized (rt.holder) {
            rt.width = width;
            rt.height = height;

        }
    }
}

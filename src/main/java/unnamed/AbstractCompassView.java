package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.miberen.northamerica.free.R;

import java.util.Objects;

/**
 * An abstract helper (base class) for compass-view implementations.
 * Implements the sensor-event handling and status drawing.
 *
 */
public abstract class AbstractCompassView extends View implements ValueCallback {

	public boolean registerSensorListener;
	public OrientationListener sensorHelper;
	
	public int acc;
	public String statusText;
	
	public final TextPaint textPaint;
	public StaticLayout textLayout;
	public int layoutWidth;
	public String lastText;

	public boolean animated;

	public final int mainMarkerColor;
	public final int mainMarkerNorthColor;
	public final OrientationData orientation;
	public boolean hasActiveTarget;
	public ImageView sourceIndicatorView;

	public final int getAcc() { return acc; }

	public final boolean getHasActiveTarget() { return hasActiveTarget; }

	public final int getMainMarkerColor() { return mainMarkerColor; }

	public final int getMainMarkerNorthColor() { return mainMarkerNorthColor; }

	public final boolean getRegisterSensorListener() { return registerSensorListener; }

	public final ImageView getSourceIndicatorView() { return sourceIndicatorView; }

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// In the layout editor no sensor is started.
		if (!isInEditMode()) {
			if (registerSensorListener) {
				SensorStatus status = SensorStatus.NO_SENSOR;
				if (sensorHelper != null) {
					status = sensorHelper.startListening(this);
				}
				if (status == SensorStatus.NO_SENSOR) {
					statusText = "No Sensor!";
				}
			}
		}
	}
	
	@Override
	public final void onDetachedFromWindow() {
		// Stopping runs on every detach, whether or not listening was started.
		if (sensorHelper != null) {
			sensorHelper.stopListening(this);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public final void onValueChanged(int accuracy) {
		setAccuracy(accuracy);
		// When animated, repaints are driven elsewhere, so sensor callbacks do not post an
		// invalidate.
		if (!animated) {
			postInvalidate();
		}
	}
	
	@Override
	public final void onValueScaled(int what, float value) {
		// The shared orientation object is changed in place and passed on, so subclasses see the
		// same instance each time.
		orientation.azimuth = value;
		orientation.what = what;
		setOrientation(orientation);
		if (!animated) {
			postInvalidate();
		}
	}

	/**
	 * Sets the accuracy state directly, without updating the status-text.
	 * 
	 * @param acc One of SensorManager.SENSOR_STATUS_*
	 */
	public final void setAcc(int acc) { this.acc = acc; }

	/**
	 * This should be called whenever the course (aka bearing) to the destination
	 * changes.
	 * 
	 * @param azimuthDegrees Course in degrees
	 */
	public abstract void setCourseToDestination(float azimuthDegrees);

	/**
	 * This should be called whenever the orientation (azimuth in degrees) changes.
	 * 
	 * @param orientation An object wrapping the azimuthal value.
	 */
	public abstract void setOrientation(OrientationData orientation);
	
	/**
     * Implements a method to set the accuracy.
     * <p>Updates the status-text according to the given state.</p>
     *
     * @param acc One of SensorManager.SENSOR_STATUS_*
     */
	public void setAccuracy(int acc) {
		// The status text is only rebuilt when the accuracy actually changes; high accuracy clears
		// it so no banner is drawn.
		if (acc != this.acc) {
			this.acc = acc;
			if (acc != SensorManager.SENSOR_STATUS_ACCURACY_HIGH) {
				statusText = ComposableLambdas.getAccuracyLabel(Objects.requireNonNull(getContext()), acc);
			} else {
				statusText = null;
			}
		}
	}

	/**
	 * Set the animated property.
	 * @param animated
	 */
	public void setAnimated(boolean animated) {
		this.animated = animated;
	}
	
	/**
	 * Sets the distance label; does nothing by default.
	 * 
	 * @param distanceHelper The distance state.
	 */
	public void setDistanceLabel(CompassAngleState distanceHelper) {}

	public final void setHasActiveTarget(boolean hasActiveTarget) {
		this.hasActiveTarget = hasActiveTarget;
	}

	/**
	 * @param registerSensorListener If false no sensor listener is registered when the view gets attached.
	 */
	public final void setRegisterSensorListener(boolean registerSensorListener) {
		this.registerSensorListener = registerSensorListener;
	}

	public final void setSourceIndicatorView(ImageView sourceIndicatorView) {
		this.sourceIndicatorView = sourceIndicatorView;
	}

	/**
	 * Display status-text if available.
     *
     * @param canvas The canvas to draw on.
	 */
	public final void drawStatusText(Canvas canvas) {
		if (statusText != null) {
			final int viewWidth = getWidth();
			final String st = statusText;
			st.getClass();
			
			// The layout is rebuilt only when the text or view width changes, since creating a
			// StaticLayout on each frame is costly.
			if (textLayout == null
					|| layoutWidth != viewWidth
					|| lastText == null
					|| !lastText.equals(st)) {
				
				textLayout = new StaticLayout(
					st
					, 0
					, st.length()
					, textPaint
					, viewWidth
					, Layout.Alignment.ALIGN_CENTER
					, 1f
					, 1f
					, true
					, TextUtils.TruncateAt.MIDDLE
					, viewWidth
				);
				lastText = st;
				layoutWidth = viewWidth;
			}
			
			final Layout _layout = textLayout;
			if (_layout != null) {
				final float viewHeight = (float) getHeight();
				final float textViewWidth = (float) viewWidth;
				final TextPaint tp = textPaint;
				
				// Each accuracy level gets its own translucent background colour; unknown values,
				// including the initial -1, fall to red.
				final int alpha = 0xaa000000;
				switch (acc) {
					case SensorManager.SENSOR_STATUS_ACCURACY_LOW:
						tp.setColor(alpha | 0xcc3300);
						break;
					case SensorManager.SENSOR_STATUS_ACCURACY_MEDIUM:
						tp.setColor(alpha | 0x996600);
						break;
					case SensorManager.SENSOR_STATUS_ACCURACY_HIGH:
						tp.setColor(alpha | 0x00cc00);
						break;
					default:
						tp.setColor(alpha | 0xff0000);
						break;
				}
				// The banner is pinned to the bottom of the view, with 5 px of extra background
				// above the text and the text moved 2 px down inside it.
				final float top = viewHeight - _layout.getHeight();
				canvas.drawRect(0, top - 5, textViewWidth, viewHeight, tp);
				// The paint is reset to the text colour after filling the background, because the
				// same paint draws both.
				tp.setColor(0xffeeeeee);
				final int count = canvas.save();
				canvas.translate(0, top - 2);
				try {
					_layout.draw(canvas);
				} finally {
					// Restoring in finally keeps the translate from leaking to later drawing if
					// the layout draw throws.
					canvas.restoreToCount(count);
				}
			}
		}
	}

	public AbstractCompassView(Context context, AttributeSet attributeSet, boolean enableSensorListener) {
		super(context, attributeSet);

		registerSensorListener = enableSensorListener;
		this.mainMarkerColor = getContext().getColor(R.color.compass_esw);
		this.mainMarkerNorthColor = getContext().getColor(R.color.compass_north);
        // -1 is no SensorManager status, so the first setAccuracy call always differs and fills
        // the status text.
        acc = -1;
		orientation = new OrientationData(0);
		orientation.source = OrientationSource.MAG_SENSOR;

		if (attributeSet != null) {
			TypedArray a = getContext().obtainStyledAttributes(attributeSet, Styleables.compassView);
			a.getClass();
			// A styled attribute, when present, overrides the constructor flag.
			this.registerSensorListener = a.getBoolean(0, this.registerSensorListener);
			a.recycle();
		}

		final TextPaint tp = new TextPaint();
		tp.setAntiAlias(true);
		tp.setStyle(Paint.Style.FILL);
		tp.setColor(0xffeeeeee);
		final float tsPx = context.getResources().getDimension(R.dimen.sp11);
		tp.setTextSize(tsPx);
		textPaint = tp;

		// The helper is created only when listening is enabled, so onAttachedToWindow then reports
		// "No Sensor!".
		if (registerSensorListener) {
			sensorHelper = new OrientationListener(Objects.requireNonNull(getContext()));
		}
	}
}

/*
 * A label that shows the compass heading as formatted text, with a gray magnet icon at the bottom
 * left. It registers itself with an OrientationListener when attached to a window and unregisters
 * on detach. Each heading reading is smoothed by a low-pass filter, and the text is refreshed at
 * most every 500 ms.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.miberen.northamerica.free.R;

import unnamed.CompassAngleState;
import unnamed.CompassFormat;
import unnamed.CompassLayoutBase;
import unnamed.LabelBase;
import unnamed.LowPassFilter;
import unnamed.OrientationListener;
import unnamed.SensorStatus;
import unnamed.ValueCallback;

public final class NumericCompassView extends LabelBase implements ValueCallback {

    public final OrientationListener compassSensor;
    /**
     * One state object is passed to every formatAngle call, so it persists across updates.
     */
    public final CompassAngleState angleState = new CompassAngleState(null, null);

    public final LowPassFilter headingFilter = new LowPassFilter(8);
    /**
     * A start value of -1 makes the first reading pass the 500 ms check.
     */
    public long lastUpdateMillis = -1;

    public NumericCompassView(Context context, AttributeSet attrs) {
        super(context, attrs, true);
        compassSensor = new OrientationListener(context);

        ImageView iv = (ImageView) getBottomLeftIconView();
        if (iv != null) {
            iv.setImageDrawable(getContext().getDrawable(R.drawable.ic_magnet_gray_24dp));
        }
    }

    @Override
    public View createBottomLeftIconView(Context context, AttributeSet attrs, int dp3Px) {
        return CompassLayoutBase.createIconImageView(context, attrs, dp3Px);
    }

    /** The sensor accuracy is not shown by this label. */
    @Override
    public void onValueChanged(int accuracy) {
    }

    @Override
    public void onValueScaled(int code, float headingInDegree) {
        // Every reading goes through the filter, even the ones not displayed, so the filter keeps
        // up between text updates; readings at 0, 200 and 600 ms update the text at 0 and 600
        // only.
        float headingFiltered = headingFilter.filter(headingInDegree);
        long current = System.currentTimeMillis();
        if (current - lastUpdateMillis > 500) {
            String direction = CompassFormat.formatAngle(headingFiltered, angleState);
            setValue(direction);
            lastUpdateMillis = current;
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Skipped in the layout editor preview, so no sensor is started there.
        if (isInEditMode())
            return;

        SensorStatus status = compassSensor.startListening(this);
        if (status == SensorStatus.NO_SENSOR)
            setValue("No Sensor!");

        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        compassSensor.stopListening(this);
        super.onDetachedFromWindow();
    }
}

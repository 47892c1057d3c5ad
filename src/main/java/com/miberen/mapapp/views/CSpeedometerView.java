/*
 * A CompassLayoutBase subclass whose value view is a SpeedometerView, with a bottom-left icon view
 * that gets no drawable here. A click from another CSpeedometerView passes that layout's value
 * view to this one's speedometer.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CompassLayoutBase;
import unnamed.SpeedometerView;

public final class CSpeedometerView extends CompassLayoutBase {

    public CSpeedometerView(Context context, AttributeSet attrs) {
        super(context, attrs, false, false);
    }

    @Override
    public View createBottomLeftIconView(Context context, AttributeSet attrs, int dp3Px) {
        return createIconImageView(context, attrs, dp3Px);
    }

    @Override
    public View createValueView(Context context, AttributeSet attrs) {
        return new SpeedometerView(context, attrs);
    }

    @Override
    public void onViewClick(View clickSource) {
        super.onViewClick(clickSource);
        // Only same-type sources are forwarded; any other source stops after the base handling.
        if (clickSource instanceof CSpeedometerView) {
            SpeedometerView ownValueView = (SpeedometerView) getValueView();
            View otherValueView = ((CSpeedometerView) clickSource).getValueView();
            ownValueView.onViewClick(otherValueView);
        }
    }
}

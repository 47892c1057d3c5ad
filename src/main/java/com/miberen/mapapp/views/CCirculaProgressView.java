/*
 * A CompassLayoutBase subclass whose value view is a CircularProgressView and which supplies no
 * bottom-left icon view.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CircularProgressView;
import unnamed.CompassLayoutBase;

public final class CCirculaProgressView extends CompassLayoutBase {

    public CCirculaProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, true, false);
    }

    @Override
    public View createBottomLeftIconView(Context context, AttributeSet attrs, int dp3Px) {

        // No view is supplied for the bottom-left icon slot.
        return null;
    }

    @Override
    public View createValueView(Context context, AttributeSet attrs) {
        // Each layout gets its own CircularProgressView, built from the layout's own attributes.
        return new CircularProgressView(context, attrs);
    }

    @Override
    public void onViewClick(View clickSource) {
        super.onViewClick(clickSource);

        if (clickSource instanceof CCirculaProgressView) {
            CircularProgressView ownValueView = (CircularProgressView) getValueView();
            View otherValueView = ((CCirculaProgressView) clickSource).getValueView();
        }
    }
}

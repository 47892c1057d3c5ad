/*
 * A CompassLayoutBase subclass that shows a CompassView as its value and a gray magnet icon at the
 * bottom left. It passes clicks from another instance of the same type on to its CompassView.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.miberen.northamerica.free.R;

import unnamed.CompassLayoutBase;
import unnamed.CompassView;

public final class CCompassView2 extends CompassLayoutBase {

    public CCompassView2(Context context, AttributeSet attrs) {
        super(context, attrs, true, true);
        ImageView iv = (ImageView) getBottomLeftIconView();
        // The icon is cast to ImageView and gets its drawable only when getBottomLeftIconView
        // returned a view.
        if (iv != null) {
            iv.setImageDrawable(context.getDrawable(R.drawable.ic_magnet_gray_24dp));
        }
    }

    @Override
    public void onViewClick(View clickSource) {
        super.onViewClick(clickSource);

        // Only a click from another CCompassView2 is forwarded, handing that layout's value view
        // to this one's CompassView; other sources get just the base handling.
        if (clickSource instanceof CCompassView2) {
            CompassView ownValueView = (CompassView) getValueView();
            View otherValueView = ((CCompassView2) clickSource).getValueView();
            ownValueView.onViewClick(otherValueView);
        }
    }

    @Override
    public View createValueView(Context context, AttributeSet attrs) {
        return new CompassView(context, attrs);
    }


    @Override
    public View createBottomLeftIconView(Context context, AttributeSet attrs, int dp3Px) {
        return createIconImageView(context, attrs, dp3Px);
    }
}

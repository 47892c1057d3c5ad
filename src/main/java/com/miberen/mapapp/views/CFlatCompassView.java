/*
 * A CompassLayoutBase subclass that shows a BearingTapeView with a gray magnet icon at the bottom
 * left and forwards clicks from another CFlatCompassView to that tape view.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.miberen.northamerica.free.R;

import unnamed.BearingTapeView;
import unnamed.CompassLayoutBase;

public final class CFlatCompassView extends CompassLayoutBase {

    public CFlatCompassView(Context context, AttributeSet attrs) {
        super(context, attrs, true, true);
        ImageView iv = (ImageView) getBottomLeftIconView();
        // The drawable is set only when an icon view exists.
        if (iv != null) {
            iv.setImageDrawable(context.getDrawable(R.drawable.ic_magnet_gray_24dp));
        }
    }

    @Override
    public View createValueView(Context context, AttributeSet attrs) {
        return new BearingTapeView(context, attrs);
    }


    @Override
    public View createBottomLeftIconView(Context context, AttributeSet attrs, int dp3Px) {
        return createIconImageView(context, attrs, dp3Px);
    }

    @Override
    public void onViewClick(View clickSource) {
        super.onViewClick(clickSource);

        // The other layout's value view is passed to this layout's BearingTapeView; clicks from
        // other sources get only the base handling.
        if (clickSource instanceof CFlatCompassView) {
            BearingTapeView ownValueView = (BearingTapeView) getValueView();
            View otherValueView = ((CFlatCompassView) clickSource).getValueView();
            ownValueView.onViewClick(otherValueView);
        }
    }
}

/*
 * A CompassLayoutBase subclass that shows a BearingArrowView with a gray magnet icon at the bottom
 * left. The arrow view is given that icon as its source indicator, and clicks from another
 * CDirectionView are forwarded to it.
 */
package com.miberen.mapapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.miberen.northamerica.free.R;

import unnamed.BearingArrowView;
import unnamed.CompassLayoutBase;
import unnamed.ViewClickListener;

public final class CDirectionView extends CompassLayoutBase {

    public CDirectionView(Context context, AttributeSet attrs) {
        super(context, attrs, false, true);
        ImageView iv = (ImageView) getBottomLeftIconView();
        if (iv != null) {
            iv.setImageDrawable(context.getDrawable(R.drawable.ic_magnet_gray_24dp));
        }

        // This runs after the icon setup above; if getBottomLeftIconView returned null, the arrow
        // view receives null as its indicator.
        BearingArrowView rcv = (BearingArrowView) getValueView();
        rcv.setSourceIndicatorView((ImageView) getBottomLeftIconView());
    }

    @Override
    public View createValueView(Context context, AttributeSet attrs) {
        return new BearingArrowView(context, attrs);
    }


    @Override
    public View createBottomLeftIconView(Context context, AttributeSet attrs, int dp3Px) {
        return createIconImageView(context, attrs, dp3Px);
    }

    @Override
    public void onViewClick(View clickSource) {
        super.onViewClick(clickSource);

        // The value view must implement ViewClickListener, as the cast requires; it receives the
        // clicked layout's value view.
        if (clickSource instanceof CDirectionView) {
            ((ViewClickListener) getValueView()).onViewClick(((CDirectionView) clickSource).getValueView());
        }
    }
}

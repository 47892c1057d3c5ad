/*
 * A CompassLayoutBase item whose value view comes from the base class's default factory. copyFrom
 * runs the base copy first. When the source is also an ElevationProfileItem, it then copies the
 * source's value view into this item's value view, which it casts to ElevationProfileView and so
 * requires to be one.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.mapapp.ui.ElevationProfileView;

public final class ElevationProfileItem extends CompassLayoutBase {
    public ElevationProfileItem(Context context, AttributeSet attributeSet, boolean flag, boolean secondFlag) {
        super(context, attributeSet, flag, secondFlag);
    }

    @Override
    public final View createValueView(Context context, AttributeSet attributeSet, int i) {
        return CompassLayoutBase.createDefaultValueView(context, attributeSet, i);
    }

    @Override
    public final void copyFrom(View view) {
        super.copyFrom(view);
        if (view instanceof ElevationProfileItem) {
            ElevationProfileView elevationProfileView = (ElevationProfileView) getValueView();
            elevationProfileView.copyFrom(((CompassLayoutBase) view).getValueView());
        }
    }
}

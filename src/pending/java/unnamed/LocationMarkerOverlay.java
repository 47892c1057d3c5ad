/*
 * A map overlay whose constructor reads dimensions and colours and configures a fill paint and an
 * outlined text drawer from the given text size. getTitle returns the class name. draw checks only
 * the map view and, when the overlay is visible, the marker field.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.location.Location;

import com.miberen.northamerica.free.R;

public final class LocationMarkerOverlay extends MapOverlay2 {
    public final TypeSystem markerPaint;

    public LocationMarkerOverlay(Context context, float f) {
        super();
        Object kind = TypeSystem.KIND_ZERO;
        Resources resources = context.getResources();
        resources.getDimensionPixelSize(R.dimen.dip128);
        TypeSystem marker = new TypeSystem((byte) 21, false);
        new GeoBounds();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.dp5));
        // -65536 is 0xFFFF0000, opaque red.
        paint.setColor(-65536);
        paint.setStyle(Paint.Style.FILL);
        context.getResources().getDimension(R.dimen.sp12);
        context.getColor(R.color.mc_blue1);
        context.getColor(R.color.gray_eee);
        this.markerPaint = marker;
        new MapIconProvider(context);
        OutlinedTextDrawer textDrawer = new OutlinedTextDrawer(context);
        // -13421773 is 0xFF333333, opaque dark grey text.
        textDrawer.applyColor(-13421773);
        // -856756498 is 0xCCEEEEEE, a partly transparent light grey outline.
        textDrawer.outlinePaint.setColor(-856756498);
        // The text size is the passed size f less one dip.
        textDrawer.applyTextSize(f - context.getResources().getDimension(R.dimen.dip1));
        textDrawer.maxLength = 42;
        new Location("");
        new Location("");
        context.getResources().getDimension(R.dimen.dp24);
    }

    @Override
    public final String getTitle(Context context) {
        context.getClass();
        return LocationMarkerOverlay.class.getName();
    }

    @Override
    public final void draw(Canvas canvas, MapView3 mapView, DrawContext drawContext, Matrix matrix) {
        mapView.getClass();
        if (visible) {
            markerPaint.getClass();
        }
    }
}

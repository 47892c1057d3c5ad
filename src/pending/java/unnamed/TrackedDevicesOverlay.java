/*
 * A map overlay titled "Tracked Devices" that keeps a list of devices and a GeoBounds object,
 * which the map fills in on each draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.miberen.northamerica.free.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Map overlay for tracked devices.
 */
public final class TrackedDevicesOverlay extends MapOverlay2 {

    public final ArrayList devices;

    public final GeoBounds drawStyle;

    public TrackedDevicesOverlay(Context ctx) {
        this.devices = new ArrayList<>();
        this.drawStyle = new GeoBounds();

        Context appCtx = ctx.getApplicationContext();
        ctx.getResources().getDimension(R.dimen.dip8);

        ClassIdMapper.init(appCtx);

        Locale locale = ctx.getResources().getConfiguration().locale;
        new SimpleDateFormat("HH:mm:ss", locale);

        Paint paint = PaintFactory.createPaint(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(ctx.getColor(R.color.green));
        paint.setAlpha(204);

        // Sets zoomMin to 301 for this overlay.
        zoomMin = 301;
    }

    @Override
    public String getTitle(Context ctx) {
        return "Tracked Devices";
    }

    @Override
    public void drawIfVisible(Canvas canvas, MapView3 map, DrawContext drawContext, Matrix drawMatrix) {
        // The map writes its current bounds into drawStyle before the device list is read.
        map.loadBounds(this.drawStyle);

        // An empty device list draws nothing.
        Iterator iterator = this.devices.iterator();
        if (iterator.hasNext()) {
            throw ConcatHelpers.nextError(iterator);
        }
    }
}

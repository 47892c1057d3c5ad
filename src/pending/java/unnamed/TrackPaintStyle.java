/*
 * Builds a stroke paint and two fully opaque colors for one drawing style, then hands all three to
 * the superclass. createPaint runs inside the constructor's argument list, before the superclass
 * call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

import com.miberen.northamerica.free.R;

public final class TrackPaintStyle extends PrefetchStateHolder {

    // Kind 1 uses the track colors, every other kind the route colors.
    public TrackPaintStyle(Context context, byte kind) {
        super(createPaint(context, kind), ColorTools.withAlpha(context.getColor(kind == 1 ? R.color.track_green : R.color.route_blue), 255), ColorTools.withAlpha(context.getColor(kind == 1 ? R.color.track_orange : R.color.route_orange), 255));
    }


    private static Paint createPaint(Context context, byte kind) {
        // Throws NullPointerException straight away on a null context.
        context.getClass();
        switch (kind) {
            case 1:
                // Kind 1 gets a fresh anti-aliased stroke of dp3 width in track blue, with round
                // caps and joins.
                Paint paint2 = new Paint();
                paint2.setAntiAlias(true);
                paint2.setStrokeWidth(context.getResources().getDimension(R.dimen.dp3));
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setColor(ColorTools.withAlpha(context.getColor(R.color.track_blue), 255));
                paint2.setStrokeCap(Paint.Cap.ROUND);
                paint2.setStrokeJoin(Paint.Join.ROUND);
                return paint2;
            default:
                Paint paintH = PaintFactory.newPaint(true);
                paintH.setStrokeWidth(context.getResources().getDimension(R.dimen.dp3));
                paintH.setStyle(Paint.Style.STROKE);
                paintH.setColor(ColorTools.withAlpha(context.getColor(R.color.track_blue), 255));
                paintH.setStrokeCap(Paint.Cap.ROUND);
                paintH.setStrokeJoin(Paint.Join.ROUND);
                // The copy keeps stroke width, style, cap and join and replaces only the color
                // with route green, so the track blue set above never reaches the result.
                Paint paint = new Paint(paintH);
                paint.setColor(context.getColor(R.color.route_green));
                return paint;
        }
    }
}

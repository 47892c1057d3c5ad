/*
 * Callback whose create result depends on kind: kind 0 calls ProcessPhoenix.a with the stored
 * context and returns VoidResult, and any other kind returns a new outline paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

import com.miberen.mapapp.util.ProcessPhoenix;
import com.miberen.northamerica.free.R;

public final class RestartOrPaintFactory implements Callback {
    public final byte kind;
    public final Context context;

    public RestartOrPaintFactory(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                ProcessPhoenix.a(this.context);
                return VoidResult.INSTANCE;
            default:
                // The paint draws strokes only, one dp1 dimension wide, in the waypoint_orange
                // colour from the context.
                Paint paint = PaintFactory.createPaint(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.dp1));
                paint.setColor(this.context.getColor(R.color.waypoint_orange));
                return paint;
        }
    }
}

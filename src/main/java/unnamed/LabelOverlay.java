package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Text labels at map points. Labels are drawn in order in a box centred above their point; a
 * label whose box would overlap one already drawn is left out (NotDrawn), so only fully drawn
 * labels can be tapped. The selected label is drawn highlighted.
 */
public final class LabelOverlay extends MapOverlay2 {
    /** The labels (LabelEntry); lock the list while changing it. */
    public final ArrayList entries = new ArrayList();
    public LabelEntry selected;
    /** A label hit on ACTION_DOWN keeps the rest of the gesture. */
    public boolean touchActive;
    public final float padding;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CursorPoint screen = new CursorPoint();

    public LabelOverlay(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        padding = 4.0F * density;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(12.0F * context.getResources().getDisplayMetrics().scaledDensity);
        boxPaint.setColor(Color.argb(220, 255, 255, 255));
        selectedBoxPaint.setColor(Color.rgb(255, 220, 90));
    }

    public void addLabel(LabelData data) {
        synchronized (entries) {
            entries.add(new LabelEntry(data));
        }
    }

    @Override
    public void draw(Canvas canvas, MapView3 mapView, DrawContext ctx, Matrix worldFullTransform) {
        ArrayList<RectF> taken = new ArrayList<>();
        synchronized (entries) {
            for (Object o : entries) {
                LabelEntry entry = (LabelEntry) o;
                LabelData data = entry.data;
                if (data == null || data.text == null || data.point == null) {
                    entry.state = DrawState.NotDrawn;
                    continue;
                }
                MapOverlay2.project(mapView, data.point.latitude, data.point.longitude, worldFullTransform, screen);
                float width = textPaint.measureText(data.text) + 2.0F * padding;
                float height = textPaint.getFontSpacing() + 2.0F * padding;
                RectF box = entry.bounds;
                box.set(screen.x - width / 2.0F, screen.y - height, screen.x + width / 2.0F, screen.y);
                boolean free = box.intersects(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight());
                for (RectF other : taken) {
                    if (RectF.intersects(other, box)) {
                        free = false;
                        break;
                    }
                }
                if (!free) {
                    entry.state = DrawState.NotDrawn;
                    continue;
                }
                taken.add(new RectF(box));
                canvas.drawRect(box, entry.selection.selected ? selectedBoxPaint : boxPaint);
                canvas.drawText(data.text, box.left + padding, box.bottom - padding - textPaint.descent(), textPaint);
                entry.state = DrawState.DrawnFull;
            }
        }
    }
}

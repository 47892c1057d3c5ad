package unnamed;

import android.content.Context;
import android.graphics.Paint;

import com.miberen.northamerica.free.R;

/**
 * Colors, size and paints of the distance label a compass view draws in its lower corner: the
 * value right-aligned, the second line centred, both margin away from the bottom edge.
 */
public final class LabelStyle {
    public final Context context;
    public int textColor;
    public int valueColor = 0xFFFFFFFF;
    public float textSize;
    public final float margin;
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelStyle(Context context) {
        this.context = context;
        textColor = context.getColor(R.color.datafield_label_text);
        textSize = context.getResources().getDimension(R.dimen.overlay_text_size_small);
        margin = context.getResources().getDimension(R.dimen.dp3);
        valuePaint.setColor(valueColor);
        valuePaint.setTextSize(textSize);
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }
}

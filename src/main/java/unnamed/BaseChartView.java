package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the chart views (elevation profile, axis charts): fills the background colour, then lets
 * the subclass draw its chart. setSthChanged marks the chart for a redraw.
 */
public abstract class BaseChartView extends View {
    public boolean sthChanged;

    public BaseChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The background colour; -1 (white) by default. */
    public int getBgColor() {
        return -1;
    }

    public abstract void drawChart(Canvas canvas);

    public final void setSthChanged(boolean changed) {
        this.sthChanged = changed;
        if (changed) {
            postInvalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(getBgColor());
        drawChart(canvas);
        sthChanged = false;
    }
}

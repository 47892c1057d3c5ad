/*
 * Abstract view base whose subclasses share one static fill-style paint, built once when the class
 * loads; being a single object, any change to it reaches every subclass.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public abstract class FillPaintView extends View {

    public static final Paint fillPaint;

    static {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        fillPaint = paint;
    }

    public FillPaintView(Context context) {
        super(context);
    }
}

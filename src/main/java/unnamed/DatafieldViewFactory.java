package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Makes the view of an on-map datafield: a label line over the value. */
public final class DatafieldViewFactory {

    /** The class of the view showing the field; every field here shows as text. */
    public static Class getViewClass(int fieldId) {
        return TextView.class;
    }

    public final View createView(Context context, int fieldId) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        view.setMaxLines(2);
        return view;
    }
}

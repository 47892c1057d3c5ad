package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.miberen.mapapp.views.CCompassView2;
import com.miberen.mapapp.views.CDirectionView;
import com.miberen.mapapp.views.CFlatCompassView;
import com.miberen.mapapp.views.CLabel;
import com.miberen.mapapp.views.CLabelWithBottomLeftTextView;
import com.miberen.mapapp.views.CSpeedometerView;
import com.miberen.mapapp.views.MultilineCLabel;

/**
 * Makes the view of an on-map datafield: a label, its value and unit, or a compass, direction or
 * speedometer view (the views of ImeSessionHolder kind 6, which waits in src/pending).
 */
public final class DatafieldViewFactory {
    /** The trip master's tile attributes (its views get the overflow button); null for the map's fields. */
    public AttributeSet attrs;

    /** New views take the attributes of the root of the layout (the trip master's tile). */
    public final void useLayout(Context context, int layoutId) {
        try {
            android.content.res.XmlResourceParser parser = context.getResources().getLayout(layoutId);
            while (parser.next() != android.content.res.XmlResourceParser.START_TAG) {
            }
            attrs = parser;
        } catch (Exception e) {
        }
    }

    /** The class of the view showing the field. */
    public static Class getViewClass(int fieldId) {
        switch (fieldId) {
            case 7:
            case 8:
            case 33:
            case 56:
            case 57:
                return CLabelWithBottomLeftTextView.class;
            case 16:
                return CDirectionView.class;
            case 18:
                return CFlatCompassView.class;
            case 19:
                return CCompassView2.class;
            case 22:
                return CSpeedometerView.class;
            case 23:
            case 40:
            case 41:
            case 52:
                return MultilineCLabel.class;
            default:
                return CLabel.class;
        }
    }

    public final View createView(Context context, int fieldId) {
        switch (fieldId) {
            case 7:
            case 8:
            case 33:
            case 56:
            case 57:
                return attrs != null ? new CLabelWithBottomLeftTextView(context, attrs) : new CLabelWithBottomLeftTextView(context);
            case 16:
                return new CDirectionView(context, attrs);
            case 18:
                return new CFlatCompassView(context, attrs);
            case 19:
                return new CCompassView2(context, attrs);
            case 22:
                return new CSpeedometerView(context, attrs);
            case 23:
            case 40:
            case 41:
            case 52:
                return new MultilineCLabel(context, attrs);
            default:
                return attrs != null ? new CLabel(context, attrs) : new CLabel(context);
        }
    }
}

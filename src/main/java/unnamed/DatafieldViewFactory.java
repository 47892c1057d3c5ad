package unnamed;

import android.content.Context;
import android.view.View;

import com.miberen.mapapp.views.CLabel;
import com.miberen.mapapp.views.CLabelWithBottomLeftTextView;
import com.miberen.mapapp.views.MultilineCLabel;

/**
 * Makes the view of an on-map datafield: a label, its value and unit (the label views of
 * ImeSessionHolder kind 6; its compass, speedometer and profile views wait with it in src/pending).
 */
public final class DatafieldViewFactory {

    /** The class of the view showing the field. */
    public static Class getViewClass(int fieldId) {
        switch (fieldId) {
            case 7:
            case 8:
            case 33:
            case 56:
            case 57:
                return CLabelWithBottomLeftTextView.class;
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
                return new CLabelWithBottomLeftTextView(context);
            case 23:
            case 40:
            case 41:
            case 52:
                return new MultilineCLabel(context, null);
            default:
                return new CLabel(context);
        }
    }
}

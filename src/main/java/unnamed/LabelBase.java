package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.miberen.mapapp.views.AdjustingTextView;

/**
 * Data-field layout (label, unit, optional bottom-left view) whose value view is an
 * AdjustingTextView showing a text. Written from its callers: CLabel, CLabelWithBottomLeftTextView,
 * NumericCompassView and FieldsPanel.
 */
public abstract class LabelBase extends CompassLayoutBase {

    public LabelBase(Context context, AttributeSet attrs, boolean addBottomLeftView) {
        super(context, attrs, true, addBottomLeftView);
    }

    @Override
    public View createValueView(Context context, AttributeSet attrs) {
        AdjustingTextView valueView = new AdjustingTextView(context, attrs);
        valueView.setTextColor(getValueColor());
        valueView.setGravity(Gravity.CENTER);
        valueView.setSingleLine();
        return valueView;
    }

    public void setValue(String value) {
        ((TextView) getValueView()).setText(value);
    }

    /** The value in the value view, and its unit, when it has one, in the unit view. */
    @Override
    public void setValue(CompassAngleState state) {
        ((TextView) getValueView()).setText(state.value);
        TextView unitView = getUnitView();
        if (unitView != null && state.unit != null) {
            unitView.setText(state.unit);
        }
    }

    public final void setTypicalValueViewTextLength(int length) {
        ((AdjustingTextView) getValueView()).setTypicalTextLenght(length);
    }
}

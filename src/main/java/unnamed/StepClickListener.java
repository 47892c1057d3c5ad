package unnamed;

import android.view.View;

import com.miberen.mapapp.ui.NumberEditView;

/**
 * The decrease (kind 0) and increase (kind 1) buttons of a NumberEditView: one step down or up;
 * the view ignores a value outside its range.
 */
public final class StepClickListener implements View.OnClickListener {
    public final NumberEditView view;
    public final byte kind;

    public StepClickListener(NumberEditView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        view.setValue(view.getValue() + (kind == 0 ? -1 : 1));
    }
}

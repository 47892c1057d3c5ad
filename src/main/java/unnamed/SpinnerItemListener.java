/*
 * Spinner selection listener set up with a mode byte; as written, selection and nothing-selected
 * events read the mode and change no state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {

    private void onItemSelectedInternal(AdapterView parent, View view, int position, long id) {}

    private void onItemClickInternal(AdapterView parent, View view, int position, long id) {}

    private void onNothingSelectedInternal(AdapterView parent) {}

    private void onNothingSelectedCleanup(AdapterView parent) {}

    /**
     * Set once by the constructor; it is the only state either callback reads.
     */
    public final byte mode;

    public SpinnerItemListener(final byte mode) {
        super();

        this.mode = mode;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {

        int mode = this.mode;
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {

        int mode = this.mode;
    }
}

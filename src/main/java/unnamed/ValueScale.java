package unnamed;

import android.view.View;

/**
 * A slider's scale: progress = (value - min) * factor, so a step of 0.1 from 1.0 gives ten
 * progress units per whole value.
 */
public final class ValueScale {
    public final View view;
    public final float factor;
    public final float min;

    public ValueScale(View view, float step, float min) {
        this.view = view;
        this.factor = 1f / step;
        this.min = min;
    }
}

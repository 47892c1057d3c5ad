package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Shows a view from a posted task, by kind: 19 fades the view in (the map's north-up button once
 * the map is rotated); any other kind just makes it visible.
 */
public final class ShowViewTask implements Runnable {
    public final Object owner;
    public final View view;
    public final byte kind;

    public ShowViewTask(Object owner, View view, byte kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        if (kind == 19) {
            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setDuration(300L);
            view.startAnimation(fadeIn);
        }
    }
}

/*
 * Finishes a fade between two text views. At start it makes showView visible but fully
 * transparent. At end it stores targetVisibility on the host and clears its activeAnimator, hides
 * hideView, clears the host's hint text when clearTextFlag is 1, and resets showView to full
 * opacity with no vertical offset. Either view may be null, which skips its part.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class FadeAnimationListener2 extends AnimatorListenerAdapter {
    public final FadeHost host;
    public final byte targetVisibility;
    public final TextView hideView;
    public final byte clearTextFlag;
    public final TextView showView;

    public FadeAnimationListener2(FadeHost host, int targetVisibility, TextView hideView,
                                  int clearTextFlag, TextView showView) {
        super();
        this.host = host;
        this.targetVisibility = (byte) targetVisibility;
        this.hideView = hideView;
        this.clearTextFlag = (byte) clearTextFlag;
        this.showView = showView;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte targetVisibility = this.targetVisibility;
        FadeHost host = this.host;
        host.visibility = targetVisibility;
        host.activeAnimator = null;
        TextView hideView = this.hideView;
        if (hideView != null) {
            hideView.setVisibility(View.INVISIBLE);
            // The hint is cleared only when a view was hidden.
            if (clearTextFlag == 1) {
                TextView hintView = host.hintView;
                if (hintView != null) {
                    hintView.setText(null);
                }
            }
        }

        TextView showView = this.showView;
        if (showView != null) {
            showView.setTranslationY(0.0F);
            showView.setAlpha(1.0F);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        TextView showView = this.showView;
        if (showView != null) {
            showView.setVisibility(View.VISIBLE);
            showView.setAlpha(0.0F);
        }
    }
}

package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Animation end listener; kind 1 hides the view (GONE) when its hide animation ends. */
public final class ViewHideListener extends AnimatorListenerAdapter {
    public final View view;
    public final byte kind;

    public ViewHideListener(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}

/*
 * Mutable holder grouping a view with its animator, transition, window id, tag and transition
 * target; it has no behavior.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewTransitionHolder {
    public View view;
    public Animator animator;
    public l07 transition;
    public WindowId windowId;
    public String tag;
    public yz6 transitionTarget;
}

package unnamed;

import android.transition.TransitionManager;
import android.view.ViewGroup;

/** Animated layout changes (e.g. the attribution line swapping its view). */
public final class LayoutTransitions {
    /** Whether layout changes are animated. */
    public static boolean enabled = true;

    private LayoutTransitions() {
    }

    /** Animates the next layout change inside the container with the default transition. */
    public static void beginDelayed(ViewGroup container) {
        TransitionManager.beginDelayedTransition(container);
    }
}

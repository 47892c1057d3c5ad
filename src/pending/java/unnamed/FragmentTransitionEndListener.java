/*
 * Handles the end of a fragment animator. It ends the container's view transition, then applies
 * the operation's final state to the view when popping or when that state is GONE. It next passes
 * the effect to its owner's callback, and logs at verbose level.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class FragmentTransitionEndListener extends AnimatorListenerAdapter {
   public final ViewGroup container;
   public final View view;
   public final boolean isPop;
   public final androidx.fragment.app.i0 operation;
   public final androidx.fragment.app.e effect;

   public FragmentTransitionEndListener(ViewGroup container, View view, boolean isPop, androidx.fragment.app.i0 operation, androidx.fragment.app.e effect) {
      super();
      this.container = container;
      this.view = view;
      this.isPop = isPop;
      this.operation = operation;
      this.effect = effect;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      ViewGroup container = this.container;
      View view = this.view;
      // This must run before the state change, because endViewTransition lets the container
      // release a view it kept drawing while the view was being removed.
      container.endViewTransition(view);
      boolean isPop = this.isPop;
      androidx.fragment.app.i0 operation = this.operation;
      // On a pop the final state is applied whatever it is; otherwise it is applied only when the
      // target state is GONE.
      if (isPop || operation.a == l56.GONE) {
         l56 finalState = operation.a;
         finalState.a(view, container);
      }

      androidx.fragment.app.e effect = this.effect;
      effect.c.a.c(effect);
      // The message is logged only when the level check for 2, the value of Log.VERBOSE, passes.
      if (androidx.fragment.app.a0.M(2)) {
         Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
      }
   }
}

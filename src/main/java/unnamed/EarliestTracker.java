/*
 * Forwards a lifecycle event to the wrapped observer and leaves state at the event's target
 * afterwards.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class EarliestTracker {
   public Lifecycle.State state;
   public LifecycleEventObserver observer;

   public final void updateEarliest(LifecycleOwner lifecycleOwner, Lifecycle.Event lifecycleEvent) {
      Lifecycle.State target = lifecycleEvent.getTargetState();
      Lifecycle.State earliest = this.state;
      if (target.compareTo(earliest) < 0) {
         earliest = target;
      }

      // During the callback, state reads as the earlier of the two states. For example, from
      // CREATED, ON_RESUME shows CREATED during the callback and RESUMED after it.
      this.state = earliest;
      this.observer.onStateChanged(lifecycleOwner, lifecycleEvent);
      this.state = target;
   }
}

package unnamed;

/**
 * Tracks a lifecycle moment around each event dispatch.
 */
public final class EarliestTracker {
   public Moment state;
   public EventDelegate observer;

   public final void updateEarliest(LifecycleOwner lifecycleOwner, LifecycleEvent lifecycleEvent) {
      Moment target = lifecycleEvent.getTime();
      Moment earliest = this.state;
      // While the observer runs, state holds the earlier of the previous state and the event time;
      // afterwards it holds the event time.
      if (target.compareTo(earliest) < 0) {
         earliest = target;
      }

      this.state = earliest;
      this.observer.dispatch(lifecycleOwner, lifecycleEvent);
      this.state = target;
   }
}

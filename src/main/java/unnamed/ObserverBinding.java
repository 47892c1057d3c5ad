/*
 * Pairs a lifecycle with an observer and registers the observer on that lifecycle as soon as the
 * pair is constructed.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public final class ObserverBinding {
   public final Lifecycle source;
   public LifecycleObserver observer;

   public ObserverBinding(Lifecycle source, LifecycleObserver observer) {
      this.source = source;
      this.observer = observer;
      source.addObserver(observer);
   }
}

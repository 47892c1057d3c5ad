package unnamed;

public final class ObserverBinding {
   public final LifecycleOwner source;
   public LifecycleObserver observer;

   public ObserverBinding(LifecycleOwner source, LifecycleObserver observer) {
      this.source = source;
      this.observer = observer;
      // Constructing a binding already subscribes the observer to source.
      source.addObserver(observer);
   }
}

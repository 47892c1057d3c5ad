/*
 * Stoppable adapter whose stop() forwards to the listener held by the given ListenerHolder,
 * reading that listener at call time rather than at construction.
 */
package unnamed;

public final class DelegatingListener4 implements Stoppable {
   public final ListenerHolder delegate;

   public DelegatingListener4(ListenerHolder delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void stop() {
      this.delegate.listener.stop();
   }
}

/*
 * Performs compare-and-set and ordered writes on fields of t2 and s2 objects through five
 * AtomicReferenceFieldUpdater instances that the caller supplies. The head, listener and state
 * updaters act on a t2 owner; the next and thread updaters act on an s2 node. Each CAS method
 * retries while the field still holds the expected value, so it returns false only after reading
 * some other value there.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class QueueNodeUpdater extends wn7 {
   public final AtomicReferenceFieldUpdater headField;
   public final AtomicReferenceFieldUpdater listenerField;
   public final AtomicReferenceFieldUpdater nextField;
   public final AtomicReferenceFieldUpdater stateField;
   public final AtomicReferenceFieldUpdater threadField;

   /**
    * Parameter order is thread, next, head, state, listener, which differs from the order in which
    * the fields are declared.
    */
   public QueueNodeUpdater(
      AtomicReferenceFieldUpdater threadField, AtomicReferenceFieldUpdater nextField, AtomicReferenceFieldUpdater headField, AtomicReferenceFieldUpdater stateField, AtomicReferenceFieldUpdater listenerField
   ) {
      this.threadField = threadField;
      this.nextField = nextField;
      this.headField = headField;
      this.stateField = stateField;
      this.listenerField = listenerField;
   }

   @Override
   public final boolean r(t2 owner, s2 expect, s2 update) {
      AtomicReferenceFieldUpdater updater;
      // Loops until the swap succeeds or a read shows the field no longer holds expect.
      do {
         updater = this.headField;
         if (updater.compareAndSet(owner, expect, update)) {
            return true;
         }
      } while (updater.get(owner) == expect);

      return false;
   }

   @Override
   public final boolean q(t2 owner, Object expect, Object update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.listenerField;
         if (updater.compareAndSet(owner, expect, update)) {
            return true;
         }
      } while (updater.get(owner) == expect);

      return false;
   }

   @Override
   public final boolean p(t2 owner, o2 expect, o2 update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = this.stateField;
         if (updater.compareAndSet(owner, expect, update)) {
            return true;
         }
      } while (updater.get(owner) == expect);

      return false;
   }

   @Override
   public final void V(s2 node, s2 next) {
      // lazySet makes an ordered write without a full fence, so other threads may see it later
      // than a volatile write.
      this.nextField.lazySet(node, next);
   }

   @Override
   public final void W(s2 node, Thread thread) {
      this.threadField.lazySet(node, thread);
   }
}

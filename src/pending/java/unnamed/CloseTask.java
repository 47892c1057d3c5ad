/*
 * Action that dismisses its owner and then closes the owner's host. Both values of kind run these
 * same two steps in the same order.
 */
package unnamed;

public final class CloseTask implements Action {
   public final byte kind;
   public final Owner owner;

   public CloseTask(Owner owner, byte kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Owner owner = this.owner;

      switch (kind) {
         case 0:
            owner.dismiss();
            owner.host.close();
            break;
         default:
            owner.dismiss();
            owner.host.close();
      }
   }
}

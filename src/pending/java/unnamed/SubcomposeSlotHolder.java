/*
 * Holds a SlotStore, an optional attached SubcomposeState and three SlotRefs tagged 0, 1 and 2,
 * each pointing back to this holder.
 */
package unnamed;

public final class SubcomposeSlotHolder
{
   public final SlotStore state;
   public SubcomposeState attachedState;
   public final SlotRef primarySlot;
   public final SlotRef secondarySlot;
   public final SlotRef tertiarySlot;

   public SubcomposeSlotHolder(SlotStore state)
   {
      this.state = state;
      this.primarySlot = new SlotRef(this, (byte) 0);
      this.secondarySlot = new SlotRef(this, (byte) 1);
      this.tertiarySlot = new SlotRef(this, (byte) 2);
   }

   /**
    * Before attachedState is set, this logs an error and returns null, so callers must handle a
    * null result.
    */
   public final SubcomposeState requireState()
   {
      SubcomposeState subcomposeState = this.attachedState;
      if (subcomposeState != null)
         return subcomposeState;
      Logger3.error("SubcomposeLayoutState is not attached to SubcomposeLayout");
      return null;
   }
}

/*
 * Keeps a shared list of interactions that have started but not ended, and sets state to whether
 * any remain. Kind 0 adds StartInteraction values and ends them through SourceWrapper2; other
 * kinds add NoOpObserver values and end them through StopInteraction. Other values leave the list
 * unchanged, but state is still refreshed.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemSetTracker implements SuspendCollector {
   public final byte kind;
   public final ArrayList items;
   public final Brush2 state;

   public ItemSetTracker(ArrayList items, Brush2 state, byte kind) {
      this.kind = kind;
      this.items = items;
      this.state = state;
   }

   @Override
   public final Object invoke(Object value, CompletionCallback completion) {
      byte kind = this.kind;
      UnitValue unit = UnitValue.INSTANCE;
      Brush2 state = this.state;
      ArrayList items = this.items;
      LayerTarget interaction = (LayerTarget)value;
      if (kind == 0) {
         if (interaction instanceof StartInteraction) {
            items.add(interaction);
         } else if (interaction instanceof SourceWrapper2) {
            // Removal targets the start object the end event refers to, not the end event itself.
            items.remove(((SourceWrapper2)interaction).source);
         }

         state.setValue(!items.isEmpty());
         return unit;
      } else {
         if (interaction instanceof NoOpObserver) {
            items.add(interaction);
         } else if (interaction instanceof StopInteraction) {
            items.remove(((StopInteraction)interaction).source);
         }

         state.setValue(!items.isEmpty());
         return unit;
      }
   }
}

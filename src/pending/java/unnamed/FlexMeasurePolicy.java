/*
 * Measure policy for a layout with three panes. measure takes each pane's measurable from the slot
 * lists and hands them to a PaddedMeasurePolicy that lays out at the full maximum size.
 * buildChildren places the start, primary and end panes in that order through a SlotPlacer.
 * arrangeItems divides the main axis among them, and placeWithSpacing and applyConstraints write
 * each pane's bounds into its PlaceableInfo and into the slot that the shared FlexState keeps for
 * its role. Padding, arrangement and alignment live in MutableLiveValue states built from the
 * constructor arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FlexMeasurePolicy implements MeasurePolicy {
   public final FlexScope scope;
   public final FlexState state;
   public final MutableLiveValue paddingState$delegate;
   public final MutableLiveValue arrangementState$delegate;
   public final MutableLiveValue alignmentState$delegate;

   public FlexMeasurePolicy(PaddingValues padding, ThreePaneScaffoldValue arrangement, FlexScope scope, AlignmentSpec alignment, FlexState state) {

      super();
      this.scope = scope;
      this.state = state;
      this.paddingState$delegate = ComposeStates.createState(padding);
      this.arrangementState$delegate = ComposeStates.createState(arrangement);
      this.alignmentState$delegate = ComposeStates.createState(alignment);
   }

   public final PaddingValues getPaddingValues() {
      return (PaddingValues) this.paddingState$delegate.getValue();
   }

   /**
    * A pane that is not wrap-content and has a non-default alignment only copies its fixed offset.
    * Otherwise, when constraints exist, the slot's start size is set only once, and its last size
    * always follows the newest maximum.
    */
   public final void applyConstraints(ChildConstraints constraints, PlaceableInfo info, boolean isWrapContent) {
      info.constraints = constraints;
      PlacementSlot slot = this.state.slotFor(info.role);
      if (!isWrapContent && !Objects2.areEqual(info.alignment, Alignment2.DEFAULT)) {
         slot.fixedOffset = info.fixedOffset;
      } else {
         ChildConstraints constraint = info.constraints;
         if (constraint != null) {
            if (!slot.initialized) {
               // For example, a first call with a maximum of 400x300 and no earlier size sets the
               // start to 400x300. If hasPrev already held 200x100, the start becomes 200x100.
               slot.startX = slot.hasPrev ? slot.lastWidth : constraint.getMaxWidth();
               slot.startY = slot.hasPrev ? slot.lastHeight : constraint.getMaxHeight();
               slot.initialized = true;
            }

            slot.lastWidth = constraint.getMaxWidth();
            slot.lastHeight = constraint.getMaxHeight();
            slot.hasPrev = true;
         }
      }
   }

   /**
    * Splits availableSpace along the cross axis. The first list item, if there is one, gets a copy
    * whose minY is pushed past the pane's cross size plus the spacing, and the pane gets a copy
    * whose maxY stops at minY plus that cross size. For example, with minY 0, cross size 100 and
    * spacing 8, the item starts at 108 and the pane ends at 100.
    */
   public final void placeWithSpacing(ChildConstraints availableSpace, int spacing, PlaceableInfo placeableInfo, PlaceableList placeObjectList, boolean runMeasurePolicy) {
      PlaceableInfo objectInfo = placeObjectList.isEmpty() ? null : (PlaceableInfo)placeObjectList.get(0);
      PaneRole place = placeableInfo.role;
      placeableInfo.crossSize = availableSpace.crossAxisSize();
      if (objectInfo != null) {
         this.applyConstraints(ChildConstraints.copy$default(availableSpace, 0, availableSpace.minY + placeableInfo.crossSize + spacing, 0, 0, 13), objectInfo, runMeasurePolicy);
      }

      this.applyConstraints(ChildConstraints.copy$default(availableSpace, 0, 0, 0, availableSpace.minY + placeableInfo.crossSize, 7), placeableInfo, runMeasurePolicy);
   }

   public final void arrangeItems(ChildConstraints availableSpace, int spacing, int crossAlignment, List itemsCast, PlaceableList orderedItems, boolean runMeasurePolicy) {
      if (!itemsCast.isEmpty()) {
         // The space left after the gaps; for example, width 1000, three items and spacing 10 give
         // 980.
         int totalSize = availableSpace.mainAxisSize() - (itemsCast.size() - 1) * spacing;
         int sizeNeeded = 0;
         int index = 0;

         for(int count = itemsCast.size(); index < count; ++index) {
            PlaceableInfo info = (PlaceableInfo)itemsCast.get(index);
            sizeNeeded += info.mainSize;
         }

         // On a tie, the earliest item keeps the spare space, because only a strictly higher
         // priority replaces the current pick.
         if (totalSize > sizeNeeded) {
            // The item with the highest priority takes the spare space
            Iterator iterator = itemsCast.iterator();
            if (!iterator.hasNext()) {
               CollectionErrors.throwEmpty();
               return;
            }

            Object largest = iterator.next();
            if (iterator.hasNext()) {
               byte maxPriority = ((PlaceableInfo)largest).priority;
               do {
                  Object next = iterator.next();
                  byte priority = ((PlaceableInfo)next).priority;
                  if (maxPriority < priority) {
                     largest = next;
                     maxPriority = priority;
                  }
               } while (iterator.hasNext());
            }

            PlaceableInfo grown = (PlaceableInfo)largest;
            grown.mainSize = totalSize - sizeNeeded + grown.mainSize;
         } else if (totalSize < sizeNeeded) {
            // Every item shrinks by the same ratio and is truncated. For example, a total of 500
            // against a need of 1000 scales 300 and 700 to 150 and 350.
            float scale = (float)totalSize / sizeNeeded;
            int position = 0;

            for(int count = itemsCast.size(); position < count; ++position) {
               PlaceableInfo info = (PlaceableInfo)itemsCast.get(position);
               info.mainSize = (int)(info.mainSize * scale);
            }
         }

         int x = availableSpace.minX;
         int position = 0;

         // Items go side by side from minX. With sizes 150 and 350, spacing 10 and minX 0, the
         // boxes span 0–150 and 160–510.
         for(int count = itemsCast.size(); position < count; ++position) {
            PlaceableInfo info = (PlaceableInfo)itemsCast.get(position);
            int size = info.mainSize;
            ChildConstraints bounds = new ChildConstraints(x, availableSpace.minY, x + size, availableSpace.maxY);
            this.placeWithSpacing(bounds, crossAlignment, info, orderedItems, runMeasurePolicy);
            x += size + spacing;
         }
      }
   }

   /**
    * The SlotPlacer receives this policy and the new list; after the start, Primary and end place
    * calls, the list is converted and returned.
    */
   public final PlaceableList buildChildren(MeasureScope scope, AlignmentSpec alignment, Measurable start, ThreePaneScaffoldValue arrangement, Measurable end, Measurable lineDivider, long crossAxisSize, Function mainAxisSize) {
      PlaceableList slotItems = Lists3.newList();
      SlotPlacer placer = new SlotPlacer(arrangement, mainAxisSize, this, slotItems, start, scope, crossAxisSize, end, lineDivider);
      placer.place(alignment.start);
      placer.place(PaneRole.Primary);
      placer.place(alignment.end);
      return Lists3.toList(slotItems);
   }

   @Override
   public final ContentHost measure(MeasureScope scope, ArrayList arrangement, long packedConstraints) {
      // The first element of lists 0 to 3 becomes start, end, measurables and the fourth slot.
      Object start = CollectionUtils.first((List)arrangement.get(0));
      Object end = CollectionUtils.first((List)arrangement.get(1));
      Object measurables = CollectionUtils.first((List)arrangement.get(2));
      Object fourthSlot = CollectionUtils.first((List)arrangement.get(3));
      Object alignment = null;
      Iterator iterator = arrangement.subList(0, 3).iterator();

      // The first of the three lists with a second element supplies it, else the fifth list's first
      while(true) {
         if (iterator.hasNext()) {
            List secondary = (List)iterator.next();
            if (secondary.size() <= 1) {
               continue;
            }

            alignment = secondary.get(1);
            break;
         }

         alignment = CollectionUtils.first((List)arrangement.get(4));
         break;
      }

      Measurable layoutSlots = (Measurable)alignment;
      // The layout always takes the maximum width and height of the incoming constraints, and the
      // actual placement is left to the PaddedMeasurePolicy block.
      int constraints = Constraints.maxWidth(packedConstraints);
      int maxHeight = Constraints.maxHeight(packedConstraints);
      PaddedMeasurePolicy placement = new PaddedMeasurePolicy(packedConstraints, this, scope, (Measurable)start, (Measurable)end, (Measurable)measurables, (Measurable)fourthSlot, layoutSlots);
      return scope.layout(constraints, maxHeight, AlignmentLines.EMPTY, placement);
   }
}

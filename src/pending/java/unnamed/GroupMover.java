/*
 * Moves a later sibling group in a slot table so that it sits in front of the writer's current
 * group. moveGroup reads the sibling distance from the reader and walks that many siblings forward
 * by group size. It then opens room at the current group, copies the chosen group's records and
 * slots there, and rebases the moved range's data anchors and position anchors. DEFAULT is a
 * shared instance built with one int argument, no object arguments and code 2.
 */
package unnamed;

import java.util.ArrayList;

public final class GroupMover extends GroupOperation {
    public static final GroupMover DEFAULT = new GroupMover(1, 0, 2);

    public GroupMover(int intCount, int objectCount, int code) {
        super(intCount, objectCount, code);
    }

    @Override
    public final void moveGroup(SlotReader reader, ChangeList changes, SlotWriter writer, WaypointActionCallback effects, MoveContext composer) {
        // Number of siblings to skip: with the current group at 5 of size 3 and the next at 8 of
        // size 2, an offset of 2 selects the group starting at 10.
        int offset = reader.findOffset(0);
        if (writer.insertCount != 0) {
            Errors.fail("Cannot move a group while inserting");
        }
        if (offset < 0) {
            Errors.fail("Parameter offset is out of bounds");
        }
        // An offset of 0 names the current group itself, so nothing moves.
        if (offset != 0) {
            int from = writer.start;
            int parent = writer.parent;
            int currentEnd = writer.end;
            int slotGroup = from;
            while (offset > 0) {
                // Each group record spans five ints and entry 3 holds its size, so adding it jumps
                // to the next sibling; going past the writer's end means the offset ran beyond the
                // parent.
                slotGroup += writer.groups[(writer.dataIndex(slotGroup) * 5) + 3];
                if (slotGroup > currentEnd) {
                    Errors.fail("Parameter offset is out of bounds");
                }
                offset--;
            }
            int slotGroupSize = writer.groups[(writer.dataIndex(slotGroup) * 5) + 3];
            int dataStartOfGroup = writer.dataCount(writer.groups, writer.dataIndex(writer.start));
            int dataStartOfSlotGroup = writer.dataCount(writer.groups, writer.dataIndex(slotGroup));
            int dataEndOfSlotGroup = writer.dataCount(writer.groups, writer.dataIndex(slotGroup + slotGroupSize));
            int dataChanges = dataEndOfSlotGroup - dataStartOfSlotGroup;
            writer.adjustSize(dataChanges, Math.max(writer.start - 1, 0));
            writer.shiftSlots(slotGroupSize);
            int[] groups = writer.groups;
            // After shiftSlots opens slotGroupSize records at the current position, the chosen
            // group is read at slotGroup + slotGroupSize.
            int moveStart = writer.dataIndex(slotGroup + slotGroupSize) * 5;
            ActivityEnhancer.copyRange(writer.dataIndex(from) * 5, moveStart, slotGroupSize * 5 + moveStart, groups, groups);
            if (dataChanges > 0) {
                Object[] slots = writer.slots;
                int sourceIndex = writer.slotIndexOf(dataStartOfSlotGroup + dataChanges);
                System.arraycopy(slots, sourceIndex, slots, dataStartOfGroup, writer.slotIndexOf(dataEndOfSlotGroup + dataChanges) - sourceIndex);
            }
            int movedDataStart = dataStartOfSlotGroup + dataChanges;
            int slotDataChanges = movedDataStart - dataStartOfGroup;
            int count = writer.gapStart;
            int currentTopGap = writer.gapEnd;
            int lastSlots = writer.slots.length;
            int lastParentOfGap = writer.gapIndex;
            int startOfMovedGroup = from + slotGroupSize;
            // Entry 4 of each moved record holds its data anchor; it is rebased by the distance
            // the slots moved, then passed through SlotWriter.clamp against the gap values.
            for (int currentGroup = from; currentGroup < startOfMovedGroup; currentGroup++) {
                int dataIndex = writer.dataIndex(currentGroup);
                int prevAnchor = writer.dataCount(groups, dataIndex) - slotDataChanges;
                int compacted = SlotWriter.clamp(SlotWriter.clamp(prevAnchor, lastParentOfGap < dataIndex ? 0 : count, currentTopGap, lastSlots), writer.gapStart, writer.gapEnd, writer.slots.length);
                groups[(dataIndex * 5) + 4] = compacted;
            }
            int oldSlotsEnd = (slotGroup + slotGroupSize) - 1;
            int slotsEnd = writer.endIndex();
            int endAnchor = AnchorSearch.binarySearch(writer.anchors, slotGroup + slotGroupSize, slotsEnd);
            ArrayList pendingAnchors = new ArrayList();
            if (endAnchor >= 0) {
                while (endAnchor < writer.anchors.size()) {
                    Anchor candidate = (Anchor) writer.anchors.get(endAnchor);
                    int aLoc = writer.anchorIndex(candidate);
                    // Collects anchors inside the group's shifted old range, which form a run in
                    // the sorted list starting at endAnchor.
                    if (aLoc < slotGroup + slotGroupSize || aLoc >= slotGroup + slotGroupSize + slotGroupSize) {
                        break;
                    } else {
                        pendingAnchors.add(candidate);
                        writer.anchors.remove(endAnchor);
                    }
                }
            }
            // Negative distance back to the current group: with from 5, slotGroup 10 and size 4,
            // an anchor at 15 moves to 6.
            int anchorOffset = from - (slotGroup + slotGroupSize);
            int pendingAnchorsSize = pendingAnchors.size();
            for (int i = 0; i < pendingAnchorsSize; i++) {
                Anchor anchor = (Anchor) pendingAnchors.get(i);
                int wrappedIndex = writer.anchorIndex(anchor) + anchorOffset;
                // Positions at or past the gap offset are stored as negative distances from the
                // end, others as plain indexes.
                if (wrappedIndex >= writer.gapOffset) {
                    anchor.location = -(slotsEnd - wrappedIndex);
                } else {
                    anchor.location = wrappedIndex;
                }
                int anchorIndex = AnchorSearch.binarySearch(writer.anchors, wrappedIndex, slotsEnd);
                writer.anchors.add(anchorIndex, anchor);
            }
            // The old range should hold no anchors after the re-insertion above, so removing any
            // there counts as an error.
            if (writer.removeAnchors(slotGroup + slotGroupSize, slotGroupSize)) {
                Errors.fail("Unexpectedly removed anchors");
            }
            writer.restore(parent, writer.end, from);
            if (dataChanges > 0) {
                writer.updateAnchors(movedDataStart, dataChanges, oldSlotsEnd);
            }
        }
    }
}

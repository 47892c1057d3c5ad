/*
 * Change operation that takes the scope in object slot 0. If that scope is still in the editor's
 * scope table, it pops the last saved EventQueue from the editor history, makes it current again,
 * and then removes the scope from the table.
 */
package unnamed;

import java.util.ArrayList;

public final class PopNodeOperation extends ChangeOperation {

    /**
     * Shared instance passing 0, 1 and 1 to the super constructor in its ints, objects, nodes
     * order.
     */
    public static final PopNodeOperation DEFAULT = new PopNodeOperation(0, 1, 1);

    @Override
    public final void execute(OperationArgs frame, NodeApplier executor, RememberTracker state, SlotEditor slotWriter, ErrorContext frameCtx) {

        ScopeUpdate scope = (ScopeUpdate) frame.getObject(0);

        HashTable table = (HashTable) slotWriter.scopeTable;
        if (table == null) {
            return;
        }

        Object stored = table.get(scope);
        // A scope with no table entry is ignored, so nothing is popped and the history stays
        // intact.
        if ((ScopeEntry) stored == null) {
            return;
        }

        ArrayList path = (ArrayList) slotWriter.history;
        if (path != null) {
            // When history is present it must be non-empty here, since remove(-1) on an empty list
            // throws IndexOutOfBoundsException.
            int lastIdx = path.size() - 1;
            EventQueue previous = (EventQueue) path.remove(lastIdx);
            if (previous != null) {
                slotWriter.current = previous;
            }
        }

        // The scope is removed last, after the history pop, so a repeat call for the same scope
        // returns early.
        table.remove(scope);
    }

    public PopNodeOperation(int ints, int objects, int nodes) {
        super(ints, objects, nodes);
    }
}

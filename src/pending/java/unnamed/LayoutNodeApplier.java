/*
 * Applies tree edits to LayoutNode objects through a cursor node. down pushes the cursor onto a
 * stack and moves into a child, up pops back, and insert, move and remove act on the cursor's
 * children. reuse prepares the cursor node for recycling and gives it a new id, and onEndChanges
 * tells the root's owner that layout changed. clear returns the cursor to the root and calls
 * resetRoot on it.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class LayoutNodeApplier implements Applier {
    /**
     * Holds the ancestors of current, innermost last; it is empty while current is the root.
     */
    public final ArrayList stack;
    public final LayoutNode root;
    /**
     * Typed as Object to fit the Applier interface; each edit casts it to LayoutNode.
     */
    public Object current;

    public LayoutNodeApplier(LayoutNode root) {
        this.root = root;
        this.stack = new ArrayList();
        this.current = root;
    }

    public final void clear() {
        this.stack.clear();
        this.current = this.root;
        this.root.resetRoot();
    }

    @Override
    public final Object getCurrent() {
        return this.current;
    }

    @Override
    public final void insertBottomUp(int i, Object arg) {
        // Only casts its argument; children reach the tree through insertTopDown.
        LayoutNode node = (LayoutNode) arg;
    }

    @Override
    public final void insertTopDown(int i, Object arg) {
        LayoutNode node = (LayoutNode) arg;
        LayoutNode current = (LayoutNode) this.current;
        current.insertAt(i, node);
    }

    @Override
    public final void down(Object arg) {
        this.stack.add(this.current);
        this.current = arg;
    }

    @Override
    public final void reuse() {
        LayoutNode node = (LayoutNode) this.current;
        NodeCoordinator innerCoordinator = node.coordinator;
        if (!node.isAttached()) {
            // reuse expects an attached node; a detached one is reported through Trace2.check.
            Trace2.check("onReuse is only expected on attached node");
        }
        AndroidViewHolder androidViewHolder = node.wrapper;
        if (androidViewHolder != null) {
            View child = androidViewHolder.view;
            // A view that has lost its parent is added back to the holder; a view still inside the
            // holder only gets the reattach callback.
            if (child.getParent() != androidViewHolder) {
                androidViewHolder.addView(child);
            } else {
                androidViewHolder.reattachCallback.invoke();
            }
        }
        NodeStateHolder stateHolder = node.stateHolder;
        if (stateHolder != null) {
            stateHolder.setActive(false);
        }
        node.isDetached = false;
        boolean z2 = node.skipReset;
        // skipReset suppresses the modifier reset for one reuse and is cleared here, so the next
        // reuse resets again.
        if (z2) {
            node.skipReset = false;
        } else {
            // Three separate passes over the chain from head mean every attached node is
            // deactivated before any is reset, and all are reset before any is detached.
            ComposeNode composeNode = (NodeLink) node.coordinator.head;
            ComposeNode composeNode2 = composeNode;
            while (composeNode2 != null) {
                if (composeNode2.isAttached) {
                    composeNode2.deactivate();
                }
                composeNode2 = composeNode2.next;
            }
            ComposeNode composeNode3 = composeNode;
            while (composeNode3 != null) {
                if (composeNode3.isAttached) {
                    composeNode3.reset();
                }
                composeNode3 = composeNode3.next;
            }
            ComposeNode composeNode4 = composeNode;
            while (composeNode4 != null) {
                if (composeNode4.isAttached) {
                    composeNode4.detach();
                }
                composeNode4 = composeNode4.next;
            }
        }
        // Keeps the old id, because the owner's node map and the autofill tracking are looked up
        // by it further down.
        int i = node.id;
        Owner owner2 = node.owner;
        if (owner2 != null) {
            // The node leaves the rect manager here and rejoins at the end of reuse, after its id
            // and children have changed.
            RectManager rectManager = owner2.getRectManager();
            if (rectManager != null) {
                rectManager.remove(node);
            }
        }
        // The reused node gets a fresh id and is re-registered under it
        node.id = IdGenerator.counter.addAndGet(1);
        // Example: with old id 7 and the counter at 41, the node becomes 42, entry 7 is removed
        // and 42 maps to the node.
        Owner owner3 = node.owner;
        if (owner3 != null) {
            owner3.getLayoutNodes().remove(i);
            owner3.getLayoutNodes().put(node.id, node);
        }
        ComposeNode composeNode5 = (ComposeNode) innerCoordinator.tail;
        // Walks from the coordinator's tail through child links and calls onDetachChild on each
        // node.
        while (composeNode5 != null) {
            composeNode5.onDetachChild();
            composeNode5 = composeNode5.child;
        }
        innerCoordinator.clearFlags();
        // This is checked after clearFlags, so onNodeDetached runs only when hasNodeFlag(8) still
        // holds after the clearing.
        if (innerCoordinator.hasNodeFlag(8)) {
            node.onNodeDetached();
        }
        LayoutNode.clearChildren(node);
        Owner owner4 = node.owner;
        if (owner4 != null) {
            AutofillViewHelper autofill = owner4.getAutofillManager();
            if (autofill != null) {
                Owner owner22 = autofill.view;
                ChangeNotifier autofillHost = autofill.autofillHost;
                IdSet viewTracker = autofill.viewTracker;
                // Autofill visibility moves from the old id to the new one. The old id is reported
                // hidden if it was tracked, and the new id is tracked and reported visible only
                // when the node's inspector info carries the autofill property.
                if (viewTracker.contains(i)) {
                    autofillHost.notifyVisibility(owner22, i, false);
                }
                InspectorInfo inspector14 = node.getInspectorInfo();
                if (inspector14 != null && inspector14.properties.contains(PropertyKeys2.autofill)) {
                    int i2 = node.id;
                    viewTracker.add(i2);
                    autofillHost.notifyVisibility(owner22, i2, true);
                }
            }
        }
        Owner owner5 = node.owner;
        if (owner5 != null) {
            RectManager rectManager2 = owner5.getRectManager();
            if (rectManager2 != null) {
                rectManager2.add(node);
            }
        }
    }

    @Override
    public final void move(int i, int i2, int i3) {
        LayoutNode current = (LayoutNode) this.current;
        current.moveChildren(i, i2, i3);
    }

    @Override
    public final void remove(int i, int i2) {
        LayoutNode current = (LayoutNode) this.current;
        current.removeAt(i, i2);
    }

    @Override
    public final void up() {
        ArrayList arrayList = this.stack;
        // Must follow a matching down; on an empty stack, remove throws IndexOutOfBoundsException.
        this.current = arrayList.remove(arrayList.size() - 1);
    }

    @Override
    public final void onEndChanges() {
        Owner owner = this.root.owner;
        // Nothing is notified while the root has no owner.
        if (owner != null) {
            owner.notifyLayoutChange();
        }
    }
}

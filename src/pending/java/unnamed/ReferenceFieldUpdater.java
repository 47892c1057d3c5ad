/*
 * Lock-based versions of the atomic field operations declared by AnnotationUtils, for a queue
 * owner's state and node and a holder's value and next link. Each compare-and-set or get-and-clear
 * holds the monitor of the object whose field it changes, so updates to one object serialize on
 * that object; setNext and setThread write without locking.
 */
package unnamed;

public final class ReferenceFieldUpdater extends AnnotationUtils {
    @Override
    public final QueueState getAndClearState(QueueOwner queueOwner) {
        // Returns the old state and leaves QueueState.EMPTY in its place; a state that is already
        // EMPTY is returned without a write.
        QueueState queueState = QueueState.EMPTY;
        QueueState queueState2;
        synchronized (queueOwner) {
            queueState2 = queueOwner.state;
            if (queueState2 != queueState) {
                queueOwner.state = queueState;
            }
        }
        return queueState2;
    }

    @Override
    public final QueueNode getAndClearNode(QueueOwner queueOwner) {
        // The same swap for the node, with QueueNode.NODE_END as the cleared marker.
        QueueNode queueNode = QueueNode.NODE_END;
        QueueNode queueNode2;
        synchronized (queueOwner) {
            queueNode2 = queueOwner.node;
            if (queueNode2 != queueNode) {
                queueOwner.node = queueNode;
            }
        }
        return queueNode2;
    }

    @Override
    public final void setNext(QueueNode queueNode, QueueNode queueNode2) {
        queueNode.next = queueNode2;
    }

    @Override
    public final void setThread(QueueNode queueNode, Thread thread) {
        queueNode.thread = thread;
    }

    @Override
    public final boolean compareAndSetState(QueueOwner queueOwner, QueueState expectedState, QueueState updatedState) {
        synchronized (queueOwner) {
            // Compares by reference, not equals, so only the identical expected object passes.
            if (queueOwner.state != expectedState) {
                return false;
            }
            queueOwner.state = updatedState;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetValue(ValueHolder valueHolder, Object expectedValue, Object updatedValue) {
        synchronized (valueHolder) {
            if (valueHolder.value != expectedValue) {
                return false;
            }
            valueHolder.value = updatedValue;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetNext(ValueHolder valueHolder, QueueNode expectedValue, QueueNode updatedValue) {
        synchronized (valueHolder) {
            if (valueHolder.next != expectedValue) {
                return false;
            }
            valueHolder.next = updatedValue;
            return true;
        }
    }
}

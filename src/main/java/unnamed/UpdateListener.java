/*
 * One callback, handed a NodeChain of pending targets on each update.
 */
package unnamed;

public interface UpdateListener {
    void onUpdate(NodeChain pendingTargets);
}

package unnamed;

public final class ToolbarRequester {
    public AttachState state = AttachState.Uninitialized;
    public NodeState fragment;

    /**
     * Reports a failure if called while state is still Uninitialized. Does nothing when the node
     * is missing or detached, its previous job is still active, or no ToolbarNode is found.
     * Otherwise it launches ProcessStateLoader undispatched and stores the job, which blocks a
     * second launch while it runs.
     */
    public final void request() {
        if (this.state == AttachState.Uninitialized) {
            Logger2.fail("ToolbarRequester is not initialized.");
        }
        NodeState fragment = this.fragment;
        if (fragment == null || !fragment.attached) {
            return;
        }
        ResultCallback resultCallback = fragment.requestJob;
        if (resultCallback != null && resultCallback.isActive()) {
            return;
        }
        ToolbarNode toolbarNode = (ToolbarNode) CoroutineScopes.findNearest(fragment, ToolbarNodeKey.KEY);
        if (toolbarNode == null) {
            return;
        }
        ContentSource scope = fragment.getScope();
        ProcessStateLoader requestTask = new ProcessStateLoader(fragment, toolbarNode, null, (byte) 4);
        fragment.requestJob = CoroutineLauncher.launch(scope, null, CoroutineStart.UNDISPATCHED, requestTask, 1);
    }

}

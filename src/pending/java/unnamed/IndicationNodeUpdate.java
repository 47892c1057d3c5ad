/*
 * A callback with two behaviours chosen by tag. A nonzero tag asks the clickable node to refresh
 * its state and returns TRUE. Tag 0 re-reads the indication factory from the node's local context,
 * stores it on the node, and rebuilds the indication node when the factory has changed, returning
 * Unit.
 */
package unnamed;

public final class IndicationNodeUpdate implements Callback {
    public final ClickableNode node;
    public final byte tag;

    public IndicationNodeUpdate(ClickableNode node, byte type) {
        super();
        this.tag = type;
        this.node = node;
    }

    @Override
    public final Object invoke() {
        if(this.tag != 0) {
            ClickableNode node = this.node;
            node.updateState();
            return Boolean.TRUE;
        } else {
            ClickableNode node = this.node;
            // A null result is reported through Logger2 but is still stored on the node below.
            IndicationFactory indication = (IndicationFactory) CoroutineScopes.currentValueOf(node, IndicationLocals.localIndication);

            if (indication == null) {
                Logger2.reportError("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: " + indication);
            }

            IndicationFactory previous = node.indicationFactory;
            node.indicationFactory = indication;
            // a changed factory drops the current indication node and creates a new one
            if (previous != null && !Intrinsics.areEqual(indication, previous)) {
                IndicationNode current = node.indicationNode;
                // With no current indication node, a new one is created only when creation is not
                // deferred. When the previous factory was null, nothing is created here at all.
                if (current == null) {
                    if (!node.deferIndication) {
                        node.indicationNode = null;
                        node.createIndicationNode();
                    }
                } else {
                    node.removeIndicationNode(current);
                    node.indicationNode = null;
                    node.createIndicationNode();
                }
            }
            return Unit.INSTANCE;
        }
    }

}

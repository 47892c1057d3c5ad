/*
 * Layout node that draws through a ContentNode delegate. It also keeps a separate painter source
 * node delegated, taken from flippedPainter when isLayoutFlipped and from painter otherwise.
 * initializePainterNode records the layout direction, attaches the source and creates the
 * ContentNode once. updateParams, onLayoutDirectionChanged and onModifierLocalChanged store new
 * values, rebuild the source node when the chosen painter changes, and push the current values
 * into the ContentNode. currentPainterNode records the delegated source so it can be undelegated
 * before a rebuild or on detach.
 */
package unnamed;

public final class TileOverlayNode extends DelegatingNode implements LayoutAwareNode, ParentNode {
    public AnimationStep contentScale;
    public Color2 density;
    public FlowEmitter alignment;
    public SuspendableFrameAction colorFilter;
    public ContentNode painterDelegate;
    public Modifier2 painter;
    public Modifier2 flippedPainter;
    public NodeOwner currentPainterNode;
    public Orientation orientation;
    /**
     * Last PainterKey read from the modifier local; a different key forces the painter source to
     * be rebuilt.
     */
    public PainterKey cachedPainterKey;
    public boolean isLayoutFlipped;
    public boolean autoMirror;
    /**
     * False only for a right-to-left layout whose orientation is not vertical.
     */
    public boolean isLtrOrVertical;

    @Override
    public final boolean shouldUseLayoutCache() {
        return false;
    }

    @Override
    public final void initializePainterNode() {
        this.isLtrOrVertical = this.isLayoutNotRtlOrVertical();
        this.updatePainterSource();
        // Guarded so the ContentNode is created and delegated only once; later changes go through
        // update instead.
        if (this.painterDelegate == null) {
            AnimationStep contentScale = this.contentScale;
            Modifier2 painterModifier = this.isLayoutFlipped ? this.flippedPainter : this.painter;
            Color2 density = this.density;
            SuspendableFrameAction suspendableFrameAction = this.colorFilter;
            FlowEmitter flowEmitter = this.alignment;
            Orientation orientation = this.orientation;
            ContentNode contentNode = new ContentNode(painterModifier, density, suspendableFrameAction, flowEmitter, orientation, contentScale, this.autoMirror, this.isLtrOrVertical);
            delegate(contentNode);
            this.painterDelegate = contentNode;
        }
    }

    @Override
    public final void onLayoutDirectionChanged() {
        boolean layoutNotRtlOrVertical = this.isLayoutNotRtlOrVertical();
        // Only a change in the direction flag triggers work; the current values are then fed
        // through updateParams, which recomputes the flag and updates the ContentNode.
        if (this.isLtrOrVertical != layoutNotRtlOrVertical) {
            this.isLtrOrVertical = layoutNotRtlOrVertical;
            AnimationStep contentScale = this.contentScale;
            Orientation orientation = this.orientation;
            Modifier2 painterModifier = this.isLayoutFlipped ? this.flippedPainter : this.painter;
            boolean autoMirror = this.autoMirror;
            SuspendableFrameAction suspendableFrameAction = this.colorFilter;
            FlowEmitter flowEmitter = this.alignment;
            updateParams(painterModifier, this.density, suspendableFrameAction, flowEmitter, orientation, contentScale, this.isLayoutFlipped, autoMirror);
        }
    }

    @Override
    public final void onDetach() {
        NodeOwner nodeOwner = this.currentPainterNode;
        if (nodeOwner != null) {
            // currentPainterNode is kept, so updatePainterSource can re-delegate it later once it
            // is detached.
            undelegate(nodeOwner);
        }
    }

    @Override
    public final void onModifierLocalChanged() {
        PainterKey painterKey = (PainterKey) AccessibilityService2.currentValueOf(this, PainterModifierLocal.key);
        if (!Equality.areEqual(painterKey, this.cachedPainterKey)) {
            this.cachedPainterKey = painterKey;
            // flippedPainter is cleared and the old source undelegated so the rebuild below starts
            // with no source.
            this.flippedPainter = null;
            NodeOwner nodeOwner = this.currentPainterNode;
            if (nodeOwner != null) {
                undelegate(nodeOwner);
            }
            this.currentPainterNode = null;
            this.updatePainterSource();
            ContentNode contentNode = this.painterDelegate;
            // Before initializePainterNode runs there is no ContentNode, and only the source node
            // changes.
            if (contentNode != null) {
                Modifier2 painterModifier = this.isLayoutFlipped ? this.flippedPainter : this.painter;
                Color2 density = this.density;
                AnimationStep contentScale = this.contentScale;
                Orientation orientation = this.orientation;
                boolean autoMirror = this.autoMirror;
                boolean ltrOrVertical = this.isLtrOrVertical;
                SuspendableFrameAction suspendableFrameAction = this.colorFilter;
                FlowEmitter flowEmitter = this.alignment;
                contentNode.update(painterModifier, density, suspendableFrameAction, flowEmitter, orientation, contentScale, autoMirror, ltrOrVertical);
            }
        }
    }

    public final void updatePainterSource() {
        NodeOwner nodeOwner = this.currentPainterNode;
        // With no source yet, the flipped case first runs the Initializer under
        // MathClamp.observeReads, then picks the active modifier; a null modifier leaves
        // currentPainterNode null.
        if (nodeOwner == null) {
            if (this.isLayoutFlipped) {
                Initializer init = new Initializer(this, (byte) 5);
                MathClamp.observeReads(this, init);
            }

            Modifier2 painterModifier = this.isLayoutFlipped ? this.flippedPainter : this.painter;
            if (painterModifier != null) {
                ModifierNode2 scrollDriver = painterModifier.scrollDriver;
                // Delegation is skipped for a node that is already attached, and such a node is
                // then not recorded in currentPainterNode.
                if (!scrollDriver.node.isAttached) {
                    delegate(scrollDriver);
                    this.currentPainterNode = scrollDriver;
                }
            }
        } else {
            // An existing source is re-delegated only when its node has been detached, e.g. after
            // onDetach.
            if (!nodeOwner.getNode().isAttached) {
                delegate(nodeOwner);
            }
        }
    }

    public final boolean isLayoutNotRtlOrVertical() {
        // Before attachment, left-to-right is assumed instead of querying the layout node.
        LayoutDirection direction = isAttached ? FileExporter2.requireLayoutNode(this).layoutDirection : LayoutDirection.Ltr;
        Orientation orientation = this.orientation;
        // E.g. Rtl with Vertical gives true, Rtl with Horizontal gives false, and Ltr always gives
        // true.
        return direction != LayoutDirection.Rtl || orientation == Orientation.Vertical;
    }

    public final void updateParams(Modifier2 painter, Color2 density, SuspendableFrameAction suspendableFrameAction, FlowEmitter flowEmitter, Orientation orientation, AnimationStep contentScale, boolean isLayoutFlipped, boolean autoMirror) {
        boolean flippedChanged = false;
        this.contentScale = contentScale;
        this.orientation = orientation;
        if (this.isLayoutFlipped != isLayoutFlipped) {
            this.isLayoutFlipped = isLayoutFlipped;
            flippedChanged = true;
        }

        boolean painterChanged = false;
        if (!Equality.areEqual(this.painter, painter)) {
            this.painter = painter;
            painterChanged = true;
        }

        // && binds first, so the source is rebuilt when the flipped flag changed, or when painter
        // changed while not flipped; a painter change while flipped keeps the source, since
        // flippedPainter is the active one.
        if (flippedChanged || painterChanged && !isLayoutFlipped) {
            NodeOwner nodeOwner = this.currentPainterNode;
            if (nodeOwner != null) {
                undelegate(nodeOwner);
            }
            this.currentPainterNode = null;
            this.updatePainterSource();
        }

        this.autoMirror = autoMirror;
        this.colorFilter = suspendableFrameAction;
        this.alignment = flowEmitter;
        this.density = density;
        // Direction is recomputed on every call, so an orientation change takes effect even when
        // the painter did not change.
        this.isLtrOrVertical = this.isLayoutNotRtlOrVertical();
        ContentNode contentNode = this.painterDelegate;
        if (contentNode != null) {
            Modifier2 painterModifier = this.isLayoutFlipped ? this.flippedPainter : this.painter;
            contentNode.update(painterModifier, density, suspendableFrameAction, flowEmitter, orientation, contentScale, autoMirror, this.isLtrOrVertical);
        }
    }
}

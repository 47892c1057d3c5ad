/*
 * Draws by running a cached block. The first draw after any reset fills the cache by running a
 * DrawAction under read observation, and later draws reuse that block. Every lifecycle callback
 * except detach clears both the flag and the cached result and requests a redraw.
 */
package unnamed;

/**
 * Draw node that builds its draw result once through a {@link DrawCache} and replays it
 * until the cached result is reset.
 */
public final class DrawModifierNode extends ModifierNode2 implements ParentNode, LayoutAware, DrawAware {
    public final DrawCache drawCache;
    public Function painter;
    public boolean drawn;

    public DrawModifierNode(DrawCache drawCache, Function painter) {
        this.drawCache = drawCache;
        this.painter = painter;
        drawCache.node = this;
    }

    @Override
    public final void onReset() {
        this.resetDrawResult();
    }

    @Override
	public void onAttach() {
        this.resetDrawResult();
    }

    @Override
    public final void onResetState() {
        this.resetDrawResult();
    }

    @Override
	public void onCleared() {
        this.resetDrawResult();
    }

    /**
     * Forces the next draw to rebuild the cached result.
     */
    public final void resetDrawResult() {
        this.drawn = false;
        this.drawCache.result = null;
        FileExporter2.invalidateDraw(this);
    }

    @Override
	public void onDetachNode() {
    }

    @Override
	public void onDispose() {
        this.resetDrawResult();
    }

    @Override
	public void draw(DrawContext drawScope) {
        DrawCache cache = this.drawCache;
        if (!this.drawn) {
            // Cleared first so that the check below catches a build that set no result.
            cache.result = null;
            DrawAction action = new DrawAction(this, cache, (byte) 14);
            // Runs the action while observing reads for this node; the action must store a result
            // in cache.result, or the next check throws.
            MathClamp.observeReads(this, action);
            if (cache.result == null) {
                throw PaintFactory.illegalState("DrawResult not defined, did you forget to call onDraw?");
            }

            this.drawn = true;
        }

        DrawResult result = cache.result;
        ((Function)result.block).invoke(drawScope);
    }

    @Override
	public long getSize() {
        return SizeConversions.toSize(FileExporter2.requireCoordinator(this, 4).measuredSize);
    }

    @Override
	public DensityFactor getNode() {
        return FileExporter2.requireLayoutNode(this).density;
    }

    @Override
	public LayoutDirection getLayoutDirection() {
        return FileExporter2.requireLayoutNode(this).layoutDirection;
    }
}

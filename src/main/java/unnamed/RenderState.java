package unnamed;

/**
 * Render and draw state.
 */
public enum RenderState {
    Drawn,
    Rendered,
    RenderedAndDrawn;
}

package unnamed;

public final class DrawCommandNode extends ModifierNode2 implements DrawingNode {
    public Function drawDelegate;
    @Override public final void draw(ContentDrawingScope drawScope) { drawDelegate.invoke(drawScope); }
}

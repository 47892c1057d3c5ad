package unnamed;

import kotlin.jvm.functions.Function1;

public final class DrawCommandNode extends ModifierNode2 implements DrawingNode {
    public Function1 drawDelegate;
    @Override public final void draw(ContentDrawingScope drawScope) { drawDelegate.invoke(drawScope); }
}

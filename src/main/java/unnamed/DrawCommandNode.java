/*
 * Compose draw modifier node whose draw call passes the content draw scope to the function in
 * drawDelegate, which must be non-null by then.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;
import kotlin.jvm.functions.Function1;

public final class DrawCommandNode extends Modifier.Node implements DrawModifierNode {
    public Function1 drawDelegate;
    @Override public final void draw(ContentDrawScope drawScope) { drawDelegate.invoke(drawScope); }
}

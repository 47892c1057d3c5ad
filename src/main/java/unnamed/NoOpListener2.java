/*
 * Compose modifier node that joins the semantics pass but contributes nothing, because
 * applySemantics leaves the receiver untouched.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class NoOpListener2 extends Modifier.Node implements SemanticsModifierNode {
    @Override
    public final void applySemantics(SemanticsPropertyReceiver builder) {
    }
}

/*
 * Exposes a Modifier.Node, with attach and detach hooks that default to doing nothing.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public interface NodeOwner {
    Modifier.Node getNode();

    default void onAttach() {
    }

    default void onDetach() {
    }
}

package unnamed;

/**
 * A holder of a compose node, with attach and detach hooks that do nothing unless overridden.
 */
public interface NodeOwner {
    ComposeNode getNode();

    default void onAttach() {
    }

    default void onDetach() {
    }
}

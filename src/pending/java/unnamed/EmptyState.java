/*
 * State whose isComplete reports the flag given at construction and whose getError is always null.
 * Its toString is built from "Empty{", then Active or New, then a closing brace.
 */
package unnamed;

public final class EmptyState implements IncompleteState {
    public final boolean active;

    public EmptyState(boolean z) {
        this.active = z;
    }

    @Override
    public final boolean isComplete() {
        return this.active;
    }

    @Override
    public final HandlerList getError() {
        return null;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("Empty{"), this.active ? "Active" : "New", '}');
    }
}

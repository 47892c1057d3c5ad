/*
 * Fluent step whose configuration methods return the same instance. withParent ignores its
 * argument, and withOwner only rejects a null owner.
 */
package unnamed;

import java.util.Objects;

public abstract class ChainStep extends Request2 {
    @Override
    public final ChainStep self() {
        return this;
    }

    public ChainStep withParent(StepParent parent) {
        return this;
    }

    public ChainStep withOwner(StepOwner owner) {
        Objects.requireNonNull(owner);
        return this;
    }

    public abstract ChainStep withFlag(boolean flag);
}

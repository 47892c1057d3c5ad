package unnamed;

import java.util.Set;

/**
 * An AbstractPlayer over the given set that adds nothing of its own.
 */
public final class SetHolder extends AbstractPlayer {
    public SetHolder(Set set) {
        super(set);
    }
}

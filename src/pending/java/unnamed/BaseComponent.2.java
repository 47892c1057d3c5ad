package unnamed;

/**
 * Base class that passes 0 to the ComposeStates constructor.
 */
public abstract class BaseComponent extends ComposeStates {
    protected BaseComponent() {
        super(0);
    }
}

/*
 * Abstract base that builds its ComposeStates superclass with argument 0.
 */
package unnamed;

public abstract class BaseComponent2 extends ComposeStates {
    protected BaseComponent2() {
        super(0);
    }
}

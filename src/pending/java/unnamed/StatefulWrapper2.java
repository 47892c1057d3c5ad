/*
 * Adds nothing to MessageBuilder beyond passing the BuilderOwner to its constructor.
 */
package unnamed;

public final class StatefulWrapper2 extends MessageBuilder {
    public StatefulWrapper2(BuilderOwner parent) {
        super(parent);
    }
}

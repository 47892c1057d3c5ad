/*
 * A MessageBuilder subclass that adds nothing and hands its parent to the superclass.
 */
package unnamed;

public final class DelegatingWrapper3 extends MessageBuilder {
    public DelegatingWrapper3(BuilderParent parent) {
        super(parent);
    }
}

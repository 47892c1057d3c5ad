/*
 * Builder that only hands its message prototype to MessageBuilderBase.
 */
package unnamed;

public final class ValueWrapper2 extends MessageBuilderBase {
    public ValueWrapper2(MessagePrototype message) {
        super(message);
    }
}

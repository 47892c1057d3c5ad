/*
 * Kotlin property-reference object whose kind byte selects what get returns for the receiver. Kind
 * 2 returns the receiver class's simple name; every other kind calls getValue on the receiver as a
 * ValueProvider. invoke calls get, and the getter and reflected form come from the property built
 * through ViewModelClassRef.
 */
package unnamed;

public final class ValueAccessor extends JavaSyntheticProperty implements Accessor {
    public final byte kind;

    public ValueAccessor(Object obj, Class cls, String attributeLink, String attributeServer, int displayOrder, byte kind) {
        super(obj, cls, attributeLink, attributeServer, displayOrder);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Calling the reference as a function gives the same result as reading the property.
        return get();
    }

    @Override
    public final CallableRef computeReflected() {
        // Builds the reflected property lazily from this reference.
        return ViewModelClassRef.INSTANCE.property(this);
    }

    @Override
    public final PropertyGetter getGetter() {
        // Takes the getter from the reflected property rather than building one here.
        return ((Accessor) getReflected()).getGetter();
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                return ((ValueProvider) receiver).getValue();
            case 1:
                return ((ValueProvider) receiver).getValue();
            case 2:
                // The simple name is computed with no cast, so this kind works on a receiver of
                // any type.
                return receiver.getClass().getSimpleName();
            case 3:
                return ((ValueProvider) receiver).getValue();
            case 4:
                return ((ValueProvider) receiver).getValue();
            case 5:
                return ((ValueProvider) receiver).getValue();
            default:
                // Casting to ValueProvider throws ClassCastException when the receiver is not one.
                return ((ValueProvider) receiver).getValue();
        }
    }
}

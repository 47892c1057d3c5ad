/*
 * ArityBase subclass that fixes an arity at construction, with a shared arity-three instance.
 */
package unnamed;

public final class ArityFunction extends ArityBase {
    public static final ArityFunction ARITY3 = new ArityFunction(3);

    public ArityFunction(int arity) {
        super(arity);
    }
}

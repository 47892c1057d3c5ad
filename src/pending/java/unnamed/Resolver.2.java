/*
 * Declares a resolver that takes a Continuation, along with a shared DEFAULT that createDefault
 * builds once.
 */
package unnamed;

public interface Resolver {
    Object resolve(Continuation continuation);

    RealSizeResolver DEFAULT = createDefault();

    static RealSizeResolver createDefault() {
        Size2 size = Size2.DEFAULT;
        return new RealSizeResolver();
    }
}

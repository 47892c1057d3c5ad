/*
 * Turns a ConvertRequest into an AbstractFuture that the caller receives.
 */
package unnamed;

public interface Converter2 {
    AbstractFuture convert(ConvertRequest request);
}

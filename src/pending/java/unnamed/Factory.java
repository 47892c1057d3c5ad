/*
 * Creates a FactoryProduct from an owner, a Classifier and a SuspendHost.
 */
package unnamed;

public interface Factory {
    FactoryProduct create(Object owner, Classifier classifier, SuspendHost upperBoundType);
}

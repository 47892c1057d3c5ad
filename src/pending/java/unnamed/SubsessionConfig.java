/*
 * Subclass of ab1 that adds one mutable NodeOwner field.
 */
package unnamed;

public final class SubsessionConfig extends ab1 {

    public NodeOwner owner;
}

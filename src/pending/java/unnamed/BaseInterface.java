/*
 * Adds no members beyond those inherited from RootInterface.
 */
package unnamed;

public interface BaseInterface extends RootInterface {
}

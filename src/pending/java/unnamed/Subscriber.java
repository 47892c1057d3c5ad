/*
 * An interface that only extends BaseListener and adds no methods.
 */
package unnamed;

public interface Subscriber extends BaseListener {

}

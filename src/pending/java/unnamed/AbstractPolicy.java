/*
 * Abstract PolicyBase that also carries the MarkerInterface type and adds no members.
 */
package unnamed;

public abstract class AbstractPolicy extends PolicyBase implements MarkerInterface {

}

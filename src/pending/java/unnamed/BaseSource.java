/*
 * Abstract base for DataSource implementations that adds no members.
 */
package unnamed;

public abstract class BaseSource implements DataSource {
}

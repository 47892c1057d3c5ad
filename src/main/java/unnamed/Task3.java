/*
 * Abstract unit of work: subclasses supply a no-argument execute with no result.
 */
package unnamed;

public abstract class Task3 {
    public abstract void execute();
}

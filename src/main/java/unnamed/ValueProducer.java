/*
 * Supplies a single value on demand through apply, which takes no arguments.
 */
package unnamed;

public interface ValueProducer
{
   Object apply();
}

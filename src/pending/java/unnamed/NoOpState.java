/*
 * Final subclass of AbstractHashIterator that adds no members of its own.
 */
package unnamed;

public final class NoOpState extends AbstractHashIterator
{
}

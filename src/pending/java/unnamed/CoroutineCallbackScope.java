/*
 * Adds no members; it only names a kind of BaseSuspendScope.
 */
package unnamed;

public interface CoroutineCallbackScope extends BaseSuspendScope
{
}

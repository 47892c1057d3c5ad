/*
 * Declares a concrete, final subclass of ScopeBase that adds no members.
 */
package unnamed;

final public class DefaultScopeHolder extends ScopeBase
{
}

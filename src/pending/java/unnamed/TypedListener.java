/*
 * Marker subtype of Listener adding no members of its own.
 */
package unnamed;

public interface TypedListener extends Listener
{
}

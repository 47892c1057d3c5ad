/*
 * Marker subtype of Provider that declares no members of its own.
 */
package unnamed;

public interface Provider3 extends Provider {}

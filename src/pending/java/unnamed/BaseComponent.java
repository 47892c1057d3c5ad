/*
 * Abstract subtype of ItemShape that adds no members.
 */
package unnamed;

public abstract class BaseComponent extends ItemShape {}

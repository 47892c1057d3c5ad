/*
 * Extends r21 with a single accessor returning the item's q21 key.
 */
package unnamed;

public interface KeyedItem extends r21 {
   q21 getKey();
}

/*
 * Calls ChildSourceList with byte 0; the value argument is not stored.
 */
package unnamed;

public final class PlaceholderNode extends ChildSourceList {
   public PlaceholderNode(Object value) {
      super((byte)0);
   }
}

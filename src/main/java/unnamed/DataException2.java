/*
 * A checked exception with the three usual Exception constructors and no added state.
 */
package unnamed;

public class DataException2 extends Exception {
   public DataException2() {
   }

   public DataException2(String message) {
      super(message);
   }

   public DataException2(Throwable cause) {
      super(cause);
   }
}

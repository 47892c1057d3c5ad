/*
 * Abstract base whose subclasses carry one value fixed at construction.
 */
package unnamed;

public abstract class ValueWrapper3 {
   public final Object value;

   public ValueWrapper3(Object value) {
      this.value = value;
   }
}

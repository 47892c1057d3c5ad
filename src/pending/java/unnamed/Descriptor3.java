/*
 * Unpacks a holder into a Product type and a String name by casting its primary and secondary
 * slots.
 */
package unnamed;

public final class Descriptor3 {
   public final Product type;
   public final String name;

   /**
    * Each cast throws ClassCastException if its slot holds another type.
    */
   public Descriptor3(MixedRoleHolder holder) {
      this.type = (Product)holder.primary;
      this.name = (String)holder.secondary;
   }
}

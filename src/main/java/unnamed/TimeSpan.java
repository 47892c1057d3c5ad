/*
 * An immutable start and end in milliseconds plus an enabled flag, with no check that start
 * precedes end.
 */
package unnamed;

public final class TimeSpan {
   public final long endMillis;
   public final boolean enabled;
   public final long startMillis;

   public TimeSpan(long startMillis, long endMillis, boolean enabled) {
      this.endMillis = endMillis;
      this.enabled = enabled;
      this.startMillis = startMillis;
   }
}

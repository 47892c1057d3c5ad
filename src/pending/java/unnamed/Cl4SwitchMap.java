/*
 * Lookup table indexed by Kind position. Positions 1 and 2 hold case numbers 1 and 2, and every
 * other position stays 0.
 */
package unnamed;

abstract class KindSwitchMap {
   public static final int[] $SwitchMap$unnamed$Kind;

   static {
      int[] map = new int[Kind.values().length];
      try {
         map[1] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[2] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$unnamed$Kind = map;
   }
}

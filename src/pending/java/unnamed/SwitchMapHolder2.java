/*
 * Table from MappedKind ordinals to switch case numbers, in which only ordinal 0 is mapped, to 1.
 */
package unnamed;

public abstract class SwitchMapHolder2 {
   public static final int[] $SwitchMap$unnamed$x90;

   static {
      int[] map = new int[MappedKind.values().length];
      try {
         map[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$x90 = map;
   }
}

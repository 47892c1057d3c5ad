/*
 * Builds one shared selection palette: a base colour plus that colour at 0.4 alpha.
 */
package unnamed;

public abstract class DefaultColors
{
   public static final SelectionColors defaultPalette;
   static
   {
      long m = ModifierBuilder.toColor(4282550004L);
      defaultPalette = new SelectionColors(m, LongWrapper.withAlpha(0.4f, m));
   }
}

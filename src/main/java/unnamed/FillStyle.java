/*
 * Two fill styles, with Filled at ordinal 0 and Outlined at ordinal 1.
 */
package unnamed;

public enum FillStyle {

   Filled,
   Outlined
}

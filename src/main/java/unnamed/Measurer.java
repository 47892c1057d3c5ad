/*
 * Gives a minimum, a scale, and a width and height measured per layout direction.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface Measurer {
    float getMin();
    float measureWidth(LayoutDirection target);
    float measureHeight(LayoutDirection target);
    float getScale();
}

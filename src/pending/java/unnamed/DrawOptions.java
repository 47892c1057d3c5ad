/*
 * Immutable bundle of drawing settings: a title, scale, translation, alpha, rotation, pivot and an
 * item list. It also holds a fresh empty list in cache for each instance. The caller passes a bit
 * mask alongside the arguments, and bits 1 through 256 each select one field in declaration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DrawOptions {

    public final String title;

    public final float scaleX;

    public final float scaleY;

    public final float translationX;

    public final float alpha;

    public final float rotation;

    public final float pivotX;

    public final float pivotY;

    public final List items;

    public final ArrayList cache;

    // Each set bit of mask replaces the matching argument with its default value.
    public DrawOptions(
        String title,
        float scaleX,
        float scaleY,
        float translationX,
        float alpha,
        float rotation,
        float pivotX,
        float pivotY,
        List items,
        int mask) {
        // Bits are tested independently. Mask 0 keeps every argument, and mask 48 (16 + 32) sets
        // alpha and rotation to 1 while the other arguments pass through.
        if ((mask & 1) != 0) {
            title = "";
        }
        if ((mask & 2) != 0) {
            scaleX = 0.0F;
        }
        if ((mask & 4) != 0) {
            scaleY = 0.0F;
        }
        if ((mask & 8) != 0) {
            translationX = 0.0F;
        }
        if ((mask & 16) != 0) {
            alpha = 1.0F;
        }
        if ((mask & 32) != 0) {
            rotation = 1.0F;
        }
        if ((mask & 64) != 0) {
            pivotX = 0.0F;
        }
        if ((mask & 128) != 0) {
            pivotY = 0.0F;
        }
        // Bit 256 puts in the shared DefaultStyle.ITEMS list, so every instance built with this
        // bit holds the same list object.
        if ((mask & 256) != 0) {
            int initValue = InitState.value;
            items = DefaultStyle.ITEMS;
        }

        this.title = title;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.translationX = translationX;
        this.alpha = alpha;
        this.rotation = rotation;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.items = items;
        // cache is never taken from the arguments; each instance starts with its own empty list.
        cache = new ArrayList();
    }
}

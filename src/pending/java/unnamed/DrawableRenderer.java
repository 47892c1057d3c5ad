/*
 * Renders a stored Drawable as a three-argument composable lambda: the arguments are a
 * LongWrapper, the Composer and an int of change flags. The drawable is drawn through
 * FeatureFlag3.referentialEqualityPolicy with the constant 48 whenever composer.changed allows it;
 * otherwise the composer skips the group. Both values of kind lead to the same steps.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableRenderer implements ComposeFunction3 {
    public final byte kind;
    public final Drawable drawable;

    public DrawableRenderer(Drawable drawable, byte b) {
        this.kind = b;
        this.drawable = drawable;
    }

    @Override
    public final Object render(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                long value = ((LongWrapper) obj).value;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                // The second argument is false only when bits 0 and 4 of the flags are exactly 16,
                // so flags 16 give (0, false) and flags 17 give (1, true); when changed returns
                // false, skipToGroupEnd is called and nothing is drawn.
                if (composer.changed(iIntValue & 1, (iIntValue & 17) != 16)) {
                    FeatureFlag3.referentialEqualityPolicy.DrawDrawable(this.drawable, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                long value2 = ((LongWrapper) obj).value;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = ((Number) obj3).intValue();
                if (composer2.changed(iIntValue2 & 1, (iIntValue2 & 17) != 16)) {
                    FeatureFlag3.referentialEqualityPolicy.DrawDrawable(this.drawable, composer2, 48);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Compose content lambda that shows one of two previews for a name and tag. The constructor used
 * fixes kind, and the three-argument form ignores its id.
 */
package unnamed;

import androidx.compose.ui.tooling.PreviewActivity;

public final class PreviewContent implements Function2 {

    public final byte kind;
    public final String name;
    public final String tag;

    public PreviewContent(int id, String name, String tag) {
        kind = 0;
        this.name = name;
        this.tag = tag;
    }

    public PreviewContent(String name, String tag) {
        kind = 1;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch(kind) {
            case 0: {
                int intValue = (int) second;
                // Kind 0 renders the shape dropdown with changed flags from Bits.changedFlags(1),
                // not from the passed value.
                ShapeListDropdown.Render(name, tag, (Composer) first, Bits.changedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) first;
                int intValue = (Integer) second;
                Unit unit = Unit.INSTANCE;
                int stable = PreviewActivity.b;
                // For flags 2, (2 & 3) != 2 is false; when composer.N returns false, the group is
                // skipped instead of drawn.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    PermissionHelper.preview(name, tag, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}

/*
 * Handles a key focus request for the owner's Android view inside a compose focus tree. Kind 0
 * tries to move focus into the view when it neither has focus nor is focused; other kinds only
 * look the view up. The bounds of the currently focused compose target are shifted into the view's
 * coordinates and passed, together with the key direction, to requestFocusFrom.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class FocusBoundsHandler implements Function {
    public final byte kind;
    public final FocusAnchor owner;

    public FocusBoundsHandler(FocusAnchor focusAnchor, byte b) {
        this.kind = b;
        this.owner = focusAnchor;
    }

    @Override
    public final Object apply(Object obj) {
        Unit unit = Unit.INSTANCE;
        FocusAnchor owner = this.owner;
        FocusRequest focusRequest = (FocusRequest) obj;
        switch (this.kind) {
            case 0:
                View view = Lists3.getView(owner);
                if (!(view.isFocused() || view.hasFocus())) {
                    FocusOwner host = FileExporter2.getHost(owner).getFocusOwner();
                    View view2 = ModifierBuilder.getParentView(owner);
                    Integer keyDirection = FocusUtils.toKeyDirection(focusRequest.keyCode);
                    // Screen positions of the parent and the view. For example, a parent at (100,
                    // 200), a view at (110, 250) and a focused left edge of 20 give a rect left of
                    // 20 + 100 - 110 = 10.
                    int[] iArr = new int[2];
                    view2.getLocationOnScreen(iArr);
                    int[] iArr2 = new int[2];
                    view.getLocationOnScreen(iArr2);
                    FocusTarget focusTarget = FocusTargets.findFocusTarget(((FocusOwnerImpl) host).rootNode);
                    BoundsRect bounds = focusTarget != null ? FocusTargets.getFocusedRect(focusTarget) : null;
                    // focused bounds moved from the parent view's screen position into the view's coordinates
                    if (!FocusUtils.requestFocusFrom(view, keyDirection, bounds != null ? new Rect((int) bounds.left + iArr[0] - iArr2[0], (int) bounds.top + iArr[1] - iArr2[1], (int) bounds.right + iArr[0] - iArr2[0], (int) bounds.bottom + iArr[1] - iArr2[1]) : null)) {
                        // A refused request marks the event consumed. With no focused target, a
                        // null rect is passed.
                        focusRequest.consumed = true;
                    }
                }
                return unit;
            default:
                Lists3.getView(owner);
                return unit;
        }
    }
}

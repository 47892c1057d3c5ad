/*
 * Reapplies a button's own content description through Lists3.applyDescription. Kind 0 chooses the
 * holder's primary button and any other kind the secondary one.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ContentDescriptionUpdater implements Updatable {
    public final byte kind;
    public final ButtonHolder holder;

    public ContentDescriptionUpdater(ButtonHolder holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void update() {
        byte kind = this.kind;
        ButtonHolder holder = this.holder;
        switch (kind) {
            case 0:
                // The description is read from the same button it is then applied to, so the
                // current value is pushed back through the helper.
                CharSequence contentDescription = holder.primaryButton.getContentDescription();
                CheckableImageButton primaryButton = holder.primaryButton;
                Lists3.applyDescription(primaryButton, contentDescription);
                return;
            default:
                contentDescription = holder.secondaryButton.getContentDescription();
                CheckableImageButton secondaryButton = holder.secondaryButton;
                Lists3.applyDescription(secondaryButton, contentDescription);
                return;
        }
    }
}

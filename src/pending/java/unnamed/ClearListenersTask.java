/*
 * An IconDelegate whose clearListeners action is picked by the kind byte fixed at construction.
 * Kind 0 drops the layout's stored long-click listener, detaches it from the icon button and also
 * passes null to Lists3.setIconLongClick; any other kind does nothing.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public final class ClearListenersTask extends IconDelegate {
    public final byte kind;

    public ClearListenersTask(IconLayout iconLayout, byte kind) {
        super(iconLayout);
        this.kind = kind;
    }

    @Override
    public final void clearListeners() {
        switch (this.kind) {
            case 0:
                IconLayout iconLayout = this.layout;
                iconLayout.iconLongClickListener = null;
                CheckableImageButton checkableImageButton = iconLayout.iconView;
                checkableImageButton.setOnLongClickListener(null);
                Lists3.setIconLongClick(checkableImageButton, null);
                break;
        }
    }
}

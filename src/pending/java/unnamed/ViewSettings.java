/*
 * Read-only view over a ViewConfig that takes style and the animated, compact and active flags
 * from it, while returning an empty label and reporting itself as not editable.
 */
package unnamed;

public class ViewSettings {

    public final ViewConfig settings;

    public ViewSettings(ViewConfig settings)
    {
        this.settings = settings;
    }

    public ViewStyle getStyle() {
        return settings.style;
    }

    public String getLabel() {
        return "";
    }

    public boolean isAnimated() {
        return settings.animated;
    }

    public boolean isCompact() {
        return settings.compact;
    }

    public boolean isActive() {
        return settings.active;
    }

    public boolean isEditable() {
        return false;
    }
}

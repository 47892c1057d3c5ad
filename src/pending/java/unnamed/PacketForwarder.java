/*
 * Insets builder that converts each event type and inset value to platform form and sets them on
 * platformBuilder.
 */
package unnamed;

public class PacketForwarder extends InsetsBuilder {
    public PacketForwarder() {}

    @Override
    public void onEvent(int event, InsetsValues values) {
        PlatformInsets.setInsets(platformBuilder, InsetTypes.toPlatformType(event), values.toPlatformInsets());
    }

    public PacketForwarder(WindowInsetsData insets) {
        super(insets);
    }
}

/*
 * Writes the enabled flag and the level into a new SettingsMessage, then stores that message as
 * the settings of the ConfigMessage that itemAdder is building.
 */
package unnamed;

public final class SettingsWriter implements ProtoWriter {
    public final boolean enabled;
    public final int level;

    public SettingsWriter(int level, boolean enabled) {
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public final void applyTo(ItemAdder itemAdder) {
        int defaultValue = ProtoConstants.defaultValue;
        MessageBuilder builder = SettingsMessage.newBuilder();
        boolean current = ((SettingsMessage) builder.instance).getEnabled();
        boolean enabled = this.enabled;
        // The enabled setter runs only when the value differs from the new builder's current one;
        // level is always set. copyOnWrite precedes each change to a builder's instance.
        if (current != enabled) {
            builder.copyOnWrite();
            ((SettingsMessage) builder.instance).setEnabled(enabled);
        }
        builder.copyOnWrite();
        ((SettingsMessage) builder.instance).setLevel(this.level);
        SettingsMessage settings = (SettingsMessage) builder.build();
        itemAdder.copyOnWrite();
        ((ConfigMessage) itemAdder.instance).setSettings(settings);
    }
}

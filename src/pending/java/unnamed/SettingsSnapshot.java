/*
 * A mutable holder of display and value settings. It is either copied field by field from a
 * SettingsBuilder or left empty with the default flags. All fields are public, and all but options
 * may be null. setPayload is the only method with behaviour beyond storing values.
 */
package unnamed;

import java.util.Objects;

public final class SettingsSnapshot {

    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence description;
    public CharSequence author;
    public CharSequence link;

    public byte[] payload;
    public Integer payloadType;

    public Integer minValue;
    public Integer stepValue;
    public Integer defaultValue;

    public Boolean enabled;
    public Integer colorValue;
    public Integer iconRes;
    public Integer titleRes;
    public Integer summaryRes;
    public Integer dialogRes;
    public Integer orderValue;
    public CharSequence hint;
    public CharSequence helpText;
    public CharSequence warning;
    public CharSequence tooltip;
    public CharSequence caption;
    public Integer sortKey;
    public final ConfigFlags options;

    public SettingsSnapshot(SettingsBuilder builder) {
        title = builder.title;
        subtitle = builder.subtitle;
        description = builder.description;
        author = builder.author;
        link = builder.link;
        payload = builder.payload;
        payloadType = builder.payloadType;
        minValue = builder.minValue;
        stepValue = builder.stepValue;
        defaultValue = builder.defaultValue;
        enabled = builder.enabled;
        colorValue = builder.colorValue;
        iconRes = builder.iconRes;
        titleRes = builder.titleRes;
        summaryRes = builder.summaryRes;
        dialogRes = builder.dialogRes;
        orderValue = builder.orderValue;
        hint = builder.hint;
        helpText = builder.helpText;
        warning = builder.warning;
        tooltip = builder.tooltip;
        caption = builder.caption;
        sortKey = builder.sortKey;
        // Here options and the payload array are stored by reference, unlike the clone taken in
        // setPayload.
        options = builder.options;
    }

    // A payload of type 3 is only replaced by another payload of type 3.
    public final void setPayload(int type, byte[] payload) {
        // Example: with a stored type 3 payload, setPayload(1, b) is skipped and setPayload(3, b)
        // replaces it. With no payload stored, or a stored type other than 3, any call stores its
        // argument.
        if (this.payload == null || (type == 3 || !Objects.equals(payloadType, 3))) {
            // clone keeps later changes to the caller's array out of the snapshot. A null payload
            // argument throws NullPointerException here.
            this.payload = payload.clone();
            this.payloadType = type;
        }
    }

    /**
     * Every field except options stays null, so the first setPayload call always stores its
     * argument.
     */
    public SettingsSnapshot() {
        ValueList defaultList = ValueLists.DEFAULT;
        options = ConfigFlags.DEFAULT;
    }
}

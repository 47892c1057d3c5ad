/*
 * Holds two integer keyboard settings, capitalization and IME action, where -1 means unset. It
 * converts them into ImeOptions, substituting fallbacks for unset values. Equality and hashing use
 * both fields. toString prints a keyboard-options form in which every other setting is fixed as
 * null and the keyboard type always comes from Bits.nameOf(0).
 */
package unnamed;

/**
 * Lightweight keyboard options controlling how text input should behave.
 */
public final class Config2 {

    public final int capitalization;
    public final int imeAction;

    public Config2(int capitalization, int imeAction) {
        this.capitalization = capitalization;
        this.imeAction = imeAction;
    }

    public final int getImeAction() {
        int imeAction = this.imeAction;
        ImeActionValue value = new ImeActionValue(imeAction);
        // A code of -1 marks the action as unset and falls back to 1; any other code is returned
        // through the ImeActionValue wrapper.
        if (imeAction == -1) {
            value = null;
        }
        if (value != null) {
            return value.value;
        }
        return 1;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Config2)) {
            return false;
        }
        Config2 config2 = (Config2) obj;
        return this.capitalization == config2.capitalization && this.imeAction == config2.imeAction;
    }

    public final int hashCode() {
        // Combines the same two fields that equals compares, so equal configs hash alike.
        int hash = Integer.hashCode(this.capitalization) * 29791;
        return HashUtil.combine(this.imeAction, hash, 29791);
    }

    public final ImeOptions toImeOptions(boolean singleLine) {
        Object defaults = ImeOptions.DEFAULT;
        int i = this.capitalization;
        CapitalizationValue value = new CapitalizationValue(i);
        if (i == -1) {
            value = null;
        }
        // An unset capitalization (-1) becomes 0. The remaining ImeOptions arguments are fixed
        // values plus the IME action resolved by getImeAction.
        return new ImeOptions(singleLine, value != null ? value.value : 0, true, 1, getImeAction(), Settings.EMPTY);
    }

    public final String toString() {
        String a = CapitalizationValue.nameOf(this.capitalization);
        String H = Bits.nameOf(0);
        String action = ImeActionValue.nameOf(this.imeAction);
        return Helpers.appendTwoStrings(Helpers.buildFourStrings("KeyboardOptions(capitalization=", a, ", autoCorrectEnabled=null, keyboardType=", H, ", imeAction="), action, ", platformImeOptions=nullshowKeyboardOnFocus=null, hintLocales=null)");
    }
    /**
     * Both fields are -1, so getImeAction yields 1 and toImeOptions passes capitalization 0.
     */
    public static final Config2 DEFAULT = new Config2(-1, -1);
}

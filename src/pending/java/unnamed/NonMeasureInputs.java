/*
 * Immutable holder of a field-state object, a style object and three boolean flags, all set once
 * in the constructor and listed by toString. DEFAULT is a single shared Flags instance built from
 * a fixed byte and does not depend on any instance's values.
 */
package unnamed;

public final class NonMeasureInputs
{
    public final InputFieldState textFieldState;
    public final Settings2 textStyle;
    public final boolean singleLine;
    public final boolean softWrap;
    public final boolean isKeyboardTypePhone;

    public static final Flags DEFAULT
        = new Flags((byte) 10);

    public NonMeasureInputs(final InputFieldState textFieldState, final Settings2 textStyle, final boolean singleLine,
                            final boolean softWrap, final boolean isKeyboardTypePhone)
    {
        this.textFieldState = textFieldState;
        this.textStyle = textStyle;
        this.singleLine = singleLine;
        this.softWrap = softWrap;
        this.isKeyboardTypePhone = isKeyboardTypePhone;
    }

    @Override
    public final String toString()
    {
        return "NonMeasureInputs(textFieldState=" + this.textFieldState + ", textStyle=" + this.textStyle +
            ", singleLine=" + this.singleLine + ", softWrap=" + this.softWrap + ", isKeyboardTypePhone=" +
            this.isKeyboardTypePhone + ")";
    }
}

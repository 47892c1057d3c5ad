/*
 * Holds the arguments for one of two composable calls, chosen by the kind byte that each
 * constructor fixes: kind 0 replays LazyFactory2.render and kind 1 replays ArgUtils.render. Most
 * fields are typed Object so that both argument layouts can share them, and invoke casts each one
 * back to the type its call expects. The second argument of invoke is only checked to be a
 * non-null Integer.
 */
package unnamed;

public final class TextFieldLambda implements BinaryFunction {
    public final Object state;
    public final Object text;
    public final Object content;
    public final Object scope;
    public final boolean singleLine;
    public final boolean enabled;

    public final int minLines;
    public final int maxLines;
    public final Object keyboardOptions;
    public final Object textStyle;
    public final Mode2 transformation;
    public final Object decorationColors;
    public final ComposableContent colors;
    public final Object selectionColors;
    public final byte kind;

    /**
     * Kind 0 stores each argument in the matching field, and its two ints later become the change
     * words for the call.
     */
    public TextFieldLambda(FillStyle fillStyle, CharSequence charSequence, BinaryFunction contentFunc, FieldScope textFieldValue, ComposableContent valueArg, ComposableContent valueArg1, boolean z, boolean z2, FlowEmitter keyboardOptions, ValueSource textStyle, Mode2 transformation, ComposableContent content, int minLines, int maxLines) {
        this.kind = 0;
        this.state = fillStyle;
        this.text = charSequence;
        this.content = contentFunc;
        this.scope = textFieldValue;
        this.colors = valueArg;
        this.selectionColors = valueArg1;
        this.singleLine = z;
        this.enabled = z2;
        this.keyboardOptions = keyboardOptions;
        this.textStyle = textStyle;
        this.transformation = transformation;
        this.decorationColors = content;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    /**
     * Kind 1 reuses the same fields for other roles. The int named isError goes to minLines, the
     * int named visualTransformation becomes enabled when nonzero, and interactionSource goes to
     * maxLines.
     */
    public TextFieldLambda(String str, UnaryFunction function, Modifier3 modifier, boolean z, Settings2 block, ComposableContent labelFunc, Theme placeholderFunc, Config2 leadingIconFunc, Listener4 trailingIconFunc, int isError, int visualTransformation, LayerShape listener, Mode2 transformation, int interactionSource) {
        this.kind = 1;
        this.state = str;
        this.text = function;
        this.content = modifier;
        this.singleLine = z;
        this.scope = block;
        this.colors = labelFunc;
        this.selectionColors = placeholderFunc;
        this.decorationColors = leadingIconFunc;
        this.keyboardOptions = trailingIconFunc;
        this.minLines = isError;
        // Only zero versus nonzero survives, so a value of 5 is later passed on as 1.
        this.enabled = visualTransformation != 0;
        this.textStyle = listener;
        this.transformation = transformation;
        this.maxLines = interactionSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        int i = this.maxLines;
        Object style = this.textStyle;
        Object options = this.keyboardOptions;
        Object decoration = this.decorationColors;
        Object selection = this.selectionColors;
        Object scopeValue = this.scope;
        Object contentValue = this.content;
        Object textValue = this.text;
        Object stateValue = this.state;
        switch (b) {
            case 0: {
                UiComposer composer = (UiComposer) obj;
                ((Integer) obj2).getClass();
                // minLines, with its low bit forced on, becomes the first change word and maxLines
                // the second, both through updateChangedFlags.
                int changed = Bits.updateChangedFlags(minLines | 1);
                int changed1 = Bits.updateChangedFlags(i);
                LazyFactory2.render((FillStyle) stateValue, (CharSequence) textValue, (BinaryFunction) contentValue, (FieldScope) scopeValue, this.colors, (ComposableContent) selection, singleLine, enabled, (FlowEmitter) options, (ValueSource) style, transformation, (ComposableContent) decoration, composer, changed, changed1);
                return unit;
            }
            default: {
                UiComposer composer3 = (UiComposer) obj;
                ((Integer) obj2).getClass();
                // Here maxLines with its low bit set is the only change word, while minLines goes
                // out as an ordinary argument.
                int changed = Bits.updateChangedFlags(i | 1);
                ArgUtils.render((String) stateValue, (UnaryFunction) textValue, (Modifier3) contentValue, singleLine, (Settings2) scopeValue, this.colors, (Theme) selection, (Config2) decoration, (Listener4) options, minLines, enabled ? 1 : 0, (LayerShape) style, transformation, composer3, changed);
                return unit;
            }
        }
    }
}

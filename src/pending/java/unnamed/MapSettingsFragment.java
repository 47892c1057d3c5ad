/*
 * Exposes one text field's state and editing actions as properties, and pushes new text back to
 * its owner. buildProperties reads textStyle for the text and packed selection, styleSource for
 * the source text and viewState for the IME action. The multiSelect flag decides which editing
 * actions are added. emitText works on an ItemState: it sends text through an active input
 * session's processor, or builds a ResourceState directly, and always ends at the value callback.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

public final class MapSettingsFragment extends DelegatingNodeBase implements LayoutListener {
    /**
     * When false, a separate single-select flag property is written in addition to the Boolean
     * value.
     */
    public boolean multiSelect;
    /**
     * Holds the current text and the packed selection; the selection decides whether copy and cut
     * are offered.
     */
    public ResourceState textStyle;
    public TextSource styleSource;
    public DistanceModel zoomState;
    /**
     * Its action value picks the keyboard kind and is passed to the IME action setter.
     */
    public InputOptions viewState;
    public ItemState folderSelection;
    public ListCallbacks mapState;
    public TileLayerBuilder layerState;

    /**
     * Text, source text and selection are always set. Copy needs a selection that is not
     * zero-width. Set-text, insert, cut and paste are added only in multi-select mode.
     */
    @Override
    public final void buildProperties(PropertyBuilder $this$buildProperties) {
        StyledText text = this.textStyle.text;
        PropertyMeta[] metas = PropertyDefs.propertyMetas;
        PropertyKey2 textKey = PropertyKeys2.TEXT;
        PropertyMeta textMeta = metas[18];
        $this$buildProperties.set(textKey, text);

        StyledText sourceText = this.styleSource.text;
        PropertyKey2 sourceTextKey = PropertyKeys2.SOURCE_TEXT;
        PropertyMeta sourceTextMeta = metas[19];
        $this$buildProperties.set(sourceTextKey, sourceText);

        long selection = this.textStyle.selection;
        PropertyKey2 selectionKey = PropertyKeys2.SELECTION;
        PropertyMeta selectionMeta = metas[20];
        ColorValue selectionValue = new ColorValue(selection);
        $this$buildProperties.set(selectionKey, selectionValue);

        PropertyDefs.setContentKind($this$buildProperties, FragmentUtils.textContentKind);
        // Autofill gets a plain string built from the same styled text that is stored under the
        // text key.
        String plainText = MathUtils.toPlainString(this.textStyle.text);
        PropertyDefs.setAutofill($this$buildProperties, new AutofillHolder(AutofillValue.forText(plainText)));
        PropertyDefs.setLayoutAction($this$buildProperties, new TextFieldAction(this, (byte) 0));

        // The keyboard kind follows the IME action requested by the input options.
        int imeAction = this.viewState.action;

        // Any other action value leaves the keyboard kind unset. For example, action 6 gives NEXT,
        // and both 7 and 8 give DONE.
        switch (imeAction) {
            case 4: {
                PropertyDefs.setKeyboardKind($this$buildProperties, InputKinds.SEND);
                break;
            }
            case 6: {
                PropertyDefs.setKeyboardKind($this$buildProperties, InputKinds.NEXT);
                break;
            }
            case 7:
            case 8: {
                PropertyDefs.setKeyboardKind($this$buildProperties, InputKinds.DONE);
            }
        }

        // Single-select is marked with a flag property, while multi-select is always written as a
        // Boolean.
        if (!this.multiSelect) {
            $this$buildProperties.set(PropertyKeys2.SINGLE_SELECT, UnitValue.INSTANCE);
        }

        boolean multi = this.multiSelect;
        PropertyKey2 multiSelectKey = PropertyKeys2.MULTI_SELECT;
        PropertyMeta multiSelectMeta = metas[28];
        Boolean multiValue = multi;
        // This is written in both modes, so an explicit false appears next to the single-select
        // flag.
        $this$buildProperties.set(multiSelectKey, multiValue);
        PropertyDefs.setClickAction($this$buildProperties, new TextFieldAction(this, (byte) 1));
        if (multi) {
            TextFieldAction setTextAction = new TextFieldAction(this, (byte) 2);
            $this$buildProperties.set(ViewProperties.SET_TEXT_ACTION, new PropertyValue(null, setTextAction));
            // Unlike the other actions, this one captures the builder itself instead of a kind
            // byte.
            TextFieldAction insertTextAction = new TextFieldAction(this, $this$buildProperties);
            $this$buildProperties.set(ViewProperties.INSERT_TEXT_ACTION, new PropertyValue(null, insertTextAction));
        }

        ComposeContentLambda2 selectionAction = new ComposeContentLambda2(this, (byte) 5);
        $this$buildProperties.set(ViewProperties.SET_SELECTION_ACTION, new PropertyValue(null, selectionAction));
        // The IME action number goes through unchanged, together with the callback that runs when
        // the action fires.
        PropertyDefs.setImeAction($this$buildProperties, this.viewState.action, new TextFieldCallback(this, (byte) 6));
        TextFieldCallback callback = new TextFieldCallback(this, (byte) 7);
        $this$buildProperties.set(ViewProperties.CLICK_ACTION, new PropertyValue(null, callback));
        callback = new TextFieldCallback(this, (byte) 1);
        $this$buildProperties.set(ViewProperties.LONG_CLICK_ACTION, new PropertyValue(null, callback));

        // A zero-width selection such as a bare cursor offers neither copy nor cut, whatever the
        // mode.
        if (!ColorValue.isZeroWidth(this.textStyle.selection)) {
            callback = new TextFieldCallback(this, (byte) 2);
            $this$buildProperties.set(ViewProperties.COPY_ACTION, new PropertyValue(null, callback));
            if (this.multiSelect) {
                callback = new TextFieldCallback(this, (byte) 3);
                $this$buildProperties.set(ViewProperties.CUT_ACTION, new PropertyValue(null, callback));
            }
        }

        if (this.multiSelect) {
            callback = new TextFieldCallback(this, (byte) 5);
            $this$buildProperties.set(ViewProperties.PASTE_ACTION, new PropertyValue(null, callback));
        }
    }

    /**
     * Does nothing unless successState is true. With an active session the text goes through the
     * processor as a reset followed by the new text. Without one, a state is built with the cursor
     * at the end; for "abc" that is a range of 3 to 3.
     */
    public static void emitText(ItemState itemState, String str, boolean successState) {
        if (!successState) {
            return;
        }
        InputSession captureHelper = itemState.session;
        if (captureHelper != null) {
            List attributes = ListFactory.listOf(
                    new Attribute[]{
                            new ResetAttribute(),
                            new TextSegment(str, 1)
                    }
            );
            // The processor produces the new state. The session is updated before the value
            // callback sees that same state, so both hold matching text.
            ResourceState newState = itemState.processor.apply(attributes);
            captureHelper.update(null, newState);
            itemState.valueCallback.onValueChanged(newState);
        } else {
            itemState.valueCallback.onValueChanged(new ResourceState(4, DateParser.rangeOf(str.length(), str.length()), str));
        }
    }

    @Override
    public final boolean isFullscreen() {
        // Always reports true; no field or state affects the result.
        return true;
    }
}

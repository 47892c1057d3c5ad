/*
 * Two-argument callback whose behaviour is chosen by type, with target cast to a different class
 * in each case. Case 0 takes a focus move and a found flag and plays a sound on a ComposeHostView.
 * The other cases take a composer and changed flags and either emit UI or skip the group: case 1
 * builds a dialog box around a slot, case 2 a row around a slot, and case 3 and the default show
 * text from a folder item or a resource label. Every case returns the UnitValue singleton.
 */
package unnamed;

import android.os.Build;
import android.view.SoundEffectConstants;

import com.miberen.northamerica.free.R;

public final class ObjectActionFunction implements BinaryFunction {

    public final byte type;
    public final Object target;

    public ObjectActionFunction(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        // Shared singletons: the node factory for new layout nodes, the empty modifier to build
        // on, and the return value.
        NodeFactory nodeFactory = ComposeNodePrimaryConstructor.INSTANCE;
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.type) {
            case 0:
                // plays the focus sound for the moved direction
                FocusMove event = (FocusMove) obj1;
                boolean found = (Boolean) obj2;
                // toKeyDirection may yield null, and then no sound is played.
                Integer direction = FocusUtils.toKeyDirection(event.direction);
                if (direction != null) {
                    int keyCode = direction;
                    // On API 31 and above SoundEffectHelper picks the effect using the found flag;
                    // earlier versions use the platform constant for the focus direction alone.
                    int defaultId = Build.VERSION.SDK_INT >= 31
                            ? SoundEffectHelper.INSTANCE.getSoundEffect(keyCode, found)
                            : SoundEffectConstants.getContantForFocusDirection(keyCode);
                    ((ComposeHostView) this.target).playSoundEffect(defaultId);
                }
                return unit;
            case 1:
                // sized dialog box that wraps the slot content
                UiComposer composer = (UiComposer) obj1;
                int changedFlags = ((Number) obj2).intValue();
                DialogSlot slot = (DialogSlot) this.target;
                // Bit 0 of the flags and whether the low two bits differ from 2 decide execution:
                // flags 3 passes 1 and true, while flags 2 passes 0 and false. When shouldExecute
                // is false the group is skipped.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    String stringValue = MathClamp.rememberSizeConstraints(R.string.m3c_dialog, composer);
                    UiModifier slotModifier = (UiModifier) slot.modifier;
                    SizeSpec defaultSize = DialogSizes.DEFAULT;
                    UiModifier boxModifier = DevisColorsKt.DefaultDialogMinWidth(slotModifier, 280.0f, 560.0f, 10);
                    // The DialogAction is rebuilt only when the string changed or nothing is
                    // remembered yet; otherwise the stored instance is reused.
                    boolean changed = composer.changed(stringValue);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == ComposerEmpty.EMPTY) {
                        rememberedValue = new DialogAction(stringValue, (byte) 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // then places the pointer input after boxModifier in the chain.
                    UiModifier modifier = boxModifier.then(
                            RepeatModifier.pointerInputModifier(emptyModifier, false, (UnaryFunction) rememberedValue));
                    LayoutPolicy measurePolicy = Painters.rememberBoxMeasurePolicy(Alignment2.CENTER, true);
                    // The composer's 64-bit hash is folded to an int with Long.hashCode and used
                    // as the node key.
                    int currentPosition = Long.hashCode(composer.hashone);
                    LocalValuesMap currentMap = composer.recomposeScope();
                    UiModifier combinedModifier = Objects2.materialize(composer, modifier);
                    composer.startRestartGroup();
                    // A new node is created while inserting; on recomposition the existing node is
                    // reused.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdates.set(NodeSetters.SET_MEASURE_POLICY, composer, measurePolicy);
                    NodeUpdates.set(NodeSetters.SET_LOCAL_MAP, composer, currentMap);
                    NodeSetter keyHashSetter = NodeSetters.SET_KEY_HASH;
                    // The key hash is written on insert or when it differs from the remembered
                    // value, so an unchanged key causes no update.
                    if (composer.inserting || !Objects2.equal(composer.rememberedValue(), currentPosition)) {
                        PaintFactory.updateKey(currentPosition, composer, currentPosition, keyHashSetter);
                    }
                    NodeUpdates.set(NodeSetters.SET_MODIFIER, composer, combinedModifier);
                    // Renders the slot content into the node that was just set up.
                    PaintFactory.renderContent(0, (ComposableContent) slot.content, composer, true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                // row layout node around the slot content
                UiComposer composer2 = (UiComposer) obj1;
                int changedFlags2 = ((Number) obj2).intValue();
                if (composer2.shouldExecute(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    HorizontalArrangement horizontal = Arrangements.START;
                    VerticalAlignment vertical = Alignment2.CENTER_VERTICALLY;
                    ComposableContent content2 = ((RowSlot) this.target).content;
                    // Row measuring starts children at the start edge and centres them vertically.
                    RowPolicy rowPolicy = RowLayouts.rowMeasurePolicy(horizontal, vertical, composer2, 54);
                    int compositionHash = Long.hashCode(composer2.hashone);
                    LocalValuesMap scope = composer2.recomposeScope();
                    UiModifier materialized = Objects2.materialize(composer2, emptyModifier);
                    composer2.startRestartGroup();
                    if (composer2.inserting) {
                        composer2.createNode(nodeFactory);
                    } else {
                        composer2.useNode();
                    }
                    NodeUpdates.set(NodeSetters.SET_MEASURE_POLICY, composer2, rowPolicy);
                    NodeUpdates.set(NodeSetters.SET_LOCAL_MAP, composer2, scope);
                    NodeSetter keyHashSetter2 = NodeSetters.SET_KEY_HASH;
                    if (composer2.inserting || !Objects2.equal(composer2.rememberedValue(), compositionHash)) {
                        PaintFactory.updateKey(compositionHash, composer2, compositionHash, keyHashSetter2);
                    }
                    NodeUpdates.set(NodeSetters.SET_MODIFIER, composer2, materialized);
                    Integer flags = 6;
                    content2.invoke(LayoutModifiers.INSTANCE, composer2, flags);
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 3:
                UiComposer composer3 = (UiComposer) obj1;
                int changedFlags3 = ((Number) obj2).intValue();
                if (composer3.shouldExecute(changedFlags3 & 1, (changedFlags3 & 3) != 2)) {
                    FolderItem folderItem = (FolderItem) this.target;
                    // Only the key text is supplied; every other styling argument is zero, false
                    // or null.
                    TextViews.text(folderItem.key, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            default:
                UiComposer composer4 = (UiComposer) obj1;
                int changedFlags4 = ((Number) obj2).intValue();
                if (composer4.shouldExecute(changedFlags4 & 1, (changedFlags4 & 3) != 2)) {
                    ResourceKey centerItem = (ResourceKey) this.target;
                    // Same call as case 3, but with the label text of the target.
                    TextViews.text(centerItem.label.text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
        }
    }
}

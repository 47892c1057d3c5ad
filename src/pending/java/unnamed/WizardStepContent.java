package unnamed;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;
import com.miberen.northamerica.free.R;

public final class WizardStepContent implements ComposeFunction3 {
    public final JPCAddWMTSLayerWizardActivity activity;

    public final byte kind;

    public WizardStepContent(JPCAddWMTSLayerWizardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String str;
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        JPCAddWMTSLayerWizardActivity activity = this.activity;
        switch (kind) {
            case 0:
                ContentPadding padding = (ContentPadding) obj;
                UiComposer composer0 = (UiComposer) obj2;
                int intValue = (Integer) obj3;
                int defaultFlag = JPCAddWMTSLayerWizardActivity.DEFAULT_FLAG;
                // When the caller gave no change state for the padding, it is computed here: 2 for
                // unchanged, 4 for changed.
                if ((intValue & 6) == 0) {
                    intValue |= !composer0.changed(padding) ? 2 : 4;
                }
                // The body is skipped when the change bits show nothing relevant changed.
                if (composer0.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
                    Modifier3 modifier = Decoder.padAll(Decoder.padWith(EmptyModifier.INSTANCE, padding), 3.0f).then(SizeModifiers.FILL);
                    LayoutPolicy policy = RememberFactory.columnPolicy(ModifierFactory.TOP, Alignment2.START, composer0, 0);
                    int keyHash = Long.hashCode(composer0.keyHash);
                    PersistentList locals = composer0.currentLocals();
                    Modifier3 materialized = AssertTypesMatch2.materialize(composer0, modifier);
                    composer0.startNode();
                    // While inserting, a new layout node is created; otherwise the existing node
                    // is reused.
                    if (composer0.inserting) {
                        composer0.createNode(NodeFactories.LAYOUT_NODE);
                    } else {
                        composer0.useNode();
                    }
                    // Measure policy, locals, key hash and modifier are set on the node before its
                    // children are composed.
                    ComposeNodeHelper.set(Periodicity.SET_MEASURE_POLICY, composer0, policy);
                    ComposeNodeHelper.set(Periodicity.SET_LOCALS, composer0, locals);
                    ComposeNodeHelper.set(Periodicity.SET_KEY_HASH, composer0, Integer.valueOf(keyHash));
                    ComposeNodeHelper.updateKeyHash(composer0);
                    ComposeNodeHelper.set(Periodicity.SET_MODIFIER, composer0, materialized);
                    activity.showMapPreview(0, composer0);
                    composer0.endGroup(true);
                } else {
                    composer0.skipToGroupEnd();
                }
                return unit;
            case 1:
                ButtonScope scope = (ButtonScope) obj;
                UiComposer composer1 = (UiComposer) obj2;
                int intValue2 = (Integer) obj3;
                int defaultFlag2 = JPCAddWMTSLayerWizardActivity.DEFAULT_FLAG;
                if (composer1.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // On step 3 the button reads Save, otherwise Next; each branch opens its own
                    // group key so composition can tell them apart.
                    if (activity.getViewModel().stepState.getIntValue() == 3) {
                        composer1.startGroup(-532438542);
                        str = ComposeStates.stringResource(R.string.save, composer1);
                    } else {
                        composer1.startGroup(-532436833);
                        str = ComposeStates.stringResource(R.string.next, composer1);
                    }
                    composer1.endGroup(false);
                    Sender.text(str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer1, 0, 0, 262142);
                } else {
                    composer1.skipToGroupEnd();
                }
                return unit;
            default:
                ButtonScope scope2 = (ButtonScope) obj;
                UiComposer composer2 = (UiComposer) obj2;
                int intValue3 = (Integer) obj3;
                int defaultFlag3 = JPCAddWMTSLayerWizardActivity.DEFAULT_FLAG;
                if (composer2.shouldExecute(intValue3 & 1, (intValue3 & 17) != 16)) {
                    // The title and action button appear only from step 2 on; earlier steps emit
                    // an empty group.
                    if (activity.getViewModel().stepState.getIntValue() >= 2) {
                        composer2.startGroup(-1593592234);
                        Modifier3 titleModifier = Decoder.padSides(EmptyModifier.INSTANCE, 0.0f, 0.0f, 12.0f, 0.0f, 11);
                        Sender.text((String) activity.getViewModel().titleState.getValue(), titleModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((Typography) composer2.consume(Operator.LOCAL_TYPOGRAPHY)).labelStyle, composer2, 48, 0, 131068);
                        // The remembered action is rebuilt only when the activity instance changes
                        // or nothing is stored yet.
                        boolean changed = composer2.changedInstance(activity);
                        Object remembered = composer2.rememberedValue();
                        if (changed || remembered == ComposerEmpty.EMPTY) {
                            remembered = new WmtsWizardAction(activity, (byte) 4);
                            composer2.updateRememberedValue(remembered);
                        }
                        Callback callback = (Callback) remembered;
                        // Step 2 enables the button from saveEnabled, later steps from
                        // nextEnabled.
                        MapUiUtils.ShadowedSurfaceDefault(callback, null, (Boolean) (activity.getViewModel().stepState.getIntValue() == 2 ? activity.getViewModel().saveEnabled : activity.getViewModel().nextEnabled).getValue(), null, null, null, null, ComposableLambdas.lambda(-1225133694, new WizardStepContent(activity, (byte) 1), composer2), composer2, 805306368, 506);
                    } else {
                        composer2.startGroup(-1597188141);
                    }
                    composer2.endGroup(false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}

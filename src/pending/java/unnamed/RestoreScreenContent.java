package unnamed;

import com.miberen.mapapp.backup.JPCRestoreActivity;
import com.miberen.northamerica.free.R;

import java.util.WeakHashMap;

/**
 * Functional object wrapping a composable lambda expression for the JPCRestoreActivity.
 */
public final class RestoreScreenContent implements Function2 {
    public final byte caseId;

    public final JPCRestoreActivity activity;

    public RestoreScreenContent(JPCRestoreActivity activity, int ignored) {
        // this variant always selects the default content
        this.caseId = 7;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        byte id = caseId;
        EmptyMarker marker = ComposerEmpty.EMPTY;
        Unit unit = Unit.INSTANCE;

        JPCRestoreActivity act = activity;

        switch (id) {
            case 1: {
                // back navigation icon
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute(changedParam & 1, (changedParam & 3) != 2)) {
                    VectorIcon icon = PermissionHelper.backIcon();
                    String contentDesc = ComposeStates.stringResource(R.string.back, comp);

                    Modifier3 modifier = NoopModifier.INSTANCE;
                    Modifier3 padded = Decoder.padding(modifier, 8f, 0.0f, 0.0f, 0.0f, 14);

                    boolean backChanged = comp.changed(act);
                    Object lambda = comp.rememberedValue();
                    if (backChanged || lambda == marker) {
                        lambda = new RestoreActivityAction(act, (byte) 4);
                        comp.updateRememberedValue(lambda);
                    }

                    Modifier3 clickable =
                            CoroutineScopes.clickable(padded, false, null, (Callback) lambda, 15);
                    long bgColor = ((ColorScheme) comp.consume(ColorSchemeKey.LOCAL)).iconTint;

                    IconDefaults.CompositionIcon(icon, contentDesc, clickable, bgColor, comp, 0, 0);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 0: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute(changedParam & 1, (changedParam & 3) != 2)) {
                    boolean backChanged = comp.changed(act);
                    Object backHolder = comp.rememberedValue();
                    if (backChanged || backHolder == marker) {
                        backHolder = new RestoreActivityAction(act, (byte) 5);
                        comp.updateRememberedValue(backHolder);
                    }
                    MapUiUtils.BackHandler(false, (Callback) backHolder, comp, 0, 1);
                    AppTheme.Themed(act, false,
                            ComposableLambdas.remember(-424440086, new RestoreScreenContent(act, (byte) 2),
                                    comp),
                            comp, 384);

                    if ((Boolean) act.getViewModel().bottomSheetVisible.getValue()) {
                        comp.startReplaceGroup(1562651005);
                        act.BottomSheet(0, comp);
                    } else {
                        comp.startReplaceGroup(1555754373);
                    }
                    comp.end(false);

                    if ((Boolean) act.getViewModel().dialogVisible.getValue()) {
                        comp.startReplaceGroup(1562737805);
                        ComposeNodeHelper.RestoreDialog(act, comp, 0);
                    } else {
                        comp.startReplaceGroup(1555754373);
                    }
                    comp.end(false);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 2: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute(changedParam & 1, (changedParam & 3) != 2)) {
                    ScaffoldLayout.Scaffold(null,
                            ComposableLambdas.remember(-524443986, new RestoreScreenContent(act, (byte) 3),
                                    comp),
                            ComposableLambdas.remember(693835631, new RestoreScreenContent(act, (byte) 4),
                                    comp),
                            null, null, 0, 0L, 0L, null,
                            ComposableLambdas.remember(-185146439, new RestoreBodyContent(act, (byte) 0), comp), comp,
                            805306800, 505);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 3: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute(changedParam & 1, (changedParam & 3) != 2)) {
                    TopBars.TopAppBar(CoroutineScopes.titleContent, null,
                            ComposableLambdas.remember(-837000536, new RestoreScreenContent(act, (byte) 1),
                                    comp), null, 0.0f, null, null, comp, 390, 250);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 5: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute(changedParam & 1, (changedParam & 3) != 2)) {
                    boolean backChanged = comp.changed(act);
                    Object backHolder = comp.rememberedValue();
                    if (backChanged || backHolder == marker) {
                        backHolder = new RestoreActivityAction(act, (byte) 1);
                        comp.updateRememberedValue(backHolder);
                    }
                    MapUiUtils.ActionButton((Callback) backHolder, null, false, null, null, null, null, null,
                            CoroutineScopes.firstButtonContent, comp, 805306368, 510);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 6: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute(changedParam & 1, (changedParam & 3) != 2)) {
                    boolean backChanged = comp.changed(act);
                    Object backHolder = comp.rememberedValue();
                    if (backChanged || backHolder == marker) {
                        backHolder = new RestoreActivityAction(act, (byte) 3);
                        comp.updateRememberedValue(backHolder);
                    }
                    MapUiUtils.ActionButton((Callback) backHolder, null, false, null, null, null, null, null,
                            CoroutineScopes.secondButtonContent, comp, 805306368, 510);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            case 4: {
                Composer comp = (Composer) composer;
                int changedParam = ((Integer) changed).intValue();
                if (comp.shouldExecute(changedParam & 1, (changedParam & 3) != 2)) {
                    if (act.getViewModel().selection.getValue() != null) {
                        comp.startReplaceGroup(-1620239303);
                        WeakHashMap holders = InsetsRegistry.holders;
                        float bottomInset =
                                InsetsPadding.asPaddingValues(DateParser.rememberViewState(comp).navigationBars, comp)
                                        .calculateBottomPadding();
                        Modifier3 modifier = NoopModifier.INSTANCE;
                        modifier = ModifierFactory.fillMaxWidth(modifier, 1.0f);
                        modifier = Decoder.padding(modifier, 0.0f, 0.0f, 0.0f, bottomInset, 7);
                        Result2 measurePolicy = ResultBuilder.measurePolicy(
                                Arrangement.END, Alignment2.CENTER_VERTICALLY, comp, 6);
                        int compositionKeyHash = Long.hashCode(comp.compoundKeyHash);
                        Bundle2 currComposition = comp.currentCompositionLocalMap();
                        Modifier3 composedModifier = Objects2.materializeModifier(comp, modifier);
                        ComposeDefaults.companion.getClass();
                        comp.startReusableNode();
                        if (comp.inserting) {
                            comp.createNode(Applier.NODE_FACTORY);
                        } else {
                            comp.useNode();
                        }
                        ComposeNodeHelper.set(ViewAnimations.Pause, comp, measurePolicy);
                        ComposeNodeHelper.set(ViewAnimations.Stop, comp, currComposition);
                        Integer key = Integer.valueOf(compositionKeyHash);
                        ComposeNodeHelper.set(ViewAnimations.Resume, comp, key);
                        ComposeNodeHelper.applyKeyHash(comp);
                        ComposeNodeHelper.set(ViewAnimations.Start, comp, composedModifier);
                        boolean backChanged = comp.changed(act);
                        Object backHolder = comp.rememberedValue();
                        if (backChanged || backHolder == marker) {
                            backHolder = new RestoreActivityAction(act, (byte) 2);
                            comp.updateRememberedValue(backHolder);
                        }
                        MapUiUtils.ActionButton((Callback) backHolder, null,
                                ((Boolean) act.getViewModel().restoreEnabled.getValue()).booleanValue(), null,
                                null, null, null, null, CoroutineScopes.restoreButtonContent, comp, 805306368, 506);
                        comp.end(true);
                    } else {
                        comp.startReplaceGroup(-1625438189);
                    }
                    comp.end(false);
                } else {
                    comp.skipToGroupEnd();
                }
                return unit;
            }

            default: {
                Composer comp = (Composer) composer;
                act.BottomSheet(ChangedFlags.update(1), comp);
                return unit;
            }
        }
    }

    public RestoreScreenContent(JPCRestoreActivity activity, byte caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }
}

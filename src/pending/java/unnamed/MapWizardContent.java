package unnamed;

import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

/**
 * Compose content for the wizard. kind chooses which part to draw, and the same class is reused
 * for nested lambdas.
 */
public final class MapWizardContent implements BinaryFunction {
    public final byte kind;
    public final JPCAddCustomMapAsMBTilesActivity activity;

    public MapWizardContent(JPCAddCustomMapAsMBTilesActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        byte kind = this.kind;
        EmptySlot empty = ComposerEmpty.EMPTY;
        UnitValue unit = UnitValue.INSTANCE;
        JPCAddCustomMapAsMBTilesActivity activity = this.activity;
        switch (kind) {
            case 0: {
                UiComposer composer = (UiComposer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                // Bit 0 and the "not 2" check on the low bits decide whether to draw. Otherwise
                // the group is skipped, as the composer needs.
                if (composer.shouldExecute(second & 1, (second & 3) != 2)) {
                    // Case 0 frames the top section, which is drawn by kind 4.
                    ComposeFrame.frame(false, false,
                            ComposableLambdas.create(-1000267119, new MapWizardContent(activity, (byte) 4), composer),
                            composer, 384, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                UiComposer composer = (UiComposer) a;
                ((Integer) b).getClass();
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                // Cases 1, 3 and 5 always draw and ignore the change flags.
                activity.showContent(Bits.mask(1), composer);
                return unit;
            }
            case 2: {
                UiComposer composer = (UiComposer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute(second & 1, (second & 3) != 2)) {
                    // The callback is rebuilt only when the activity changes or nothing is
                    // remembered yet. This keeps the same callback across recompositions.
                    boolean changed = composer.changed(activity);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new WizardCallback(activity, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    WizardButtons.Button((Callback) remembered, null, false, null, null, ModifierUtils.DEFAULT_MODIFIER,
                            composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                UiComposer composer = (UiComposer) a;
                ((Integer) b).getClass();
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                activity.showScaffold(Bits.mask(1), composer);
                return unit;
            }
            case 4: {
                UiComposer composer = (UiComposer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute(second & 1, (second & 3) != 2)) {
                    // The top bar's title lambda is kind 6.
                    TopBars.TopBar(null, null, 0L, 0L, 0.0F, 0.0F,
                            ComposableLambdas.create(584956780, new MapWizardContent(activity, (byte) 6), composer),
                            composer, 12582912, 127);
                    // Both branches open a replace group under their own key, and the endGroup
                    // below closes either one. Every path must keep this pairing.
                    if ((Boolean) activity.busyState.getValue()) {
                        composer.startReplaceGroup(-474146696);
                        boolean changed = composer.changed(activity);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new WizardCallback(activity, (byte) 3);
                            composer.updateRememberedValue(remembered);
                        }
                        // The field uses kind 7 and kind 8 for its two buttons.
                        MapUiUtils.SegmentedTextField((Callback) remembered,
                                ComposableLambdas.create(-1480602140, new MapWizardContent(activity, (byte) 7), composer),
                                null,
                                ComposableLambdas.create(-1752656734, new MapWizardContent(activity, (byte) 8), composer),
                                null, null, ModifierUtils.FULL_MODIFIER, null, 0L, 0L, 0L, 0L, null, composer, 1575984,
                                16308);
                    } else {
                        composer.startReplaceGroup(-478503343);
                    }
                    composer.endGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                UiComposer composer = (UiComposer) a;
                ((Integer) b).getClass();
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                activity.showChooseMapHint(Bits.mask(1), composer);
                return unit;
            }
            case 6: {
                UiComposer composer = (UiComposer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute(second & 1, (second & 3) != 2)) {
                    // Kind 9 supplies the content. It falls to the default branch, which draws the
                    // scaffold.
                    LazyFactory2.create(null,
                            ComposableLambdas.create(-311721432, new MapWizardContent(activity, (byte) 9), composer),
                            null, null, null, 0, 0L, 0L, null,
                            ComposableLambdas.create(1721182461, new WizardSupplier(activity, (byte) 0), composer),
                            composer, 805306416, 509);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                UiComposer composer = (UiComposer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute(second & 1, (second & 3) != 2)) {
                    boolean changed = composer.changed(activity);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new WizardCallback(activity, (byte) 4);
                        composer.updateRememberedValue(remembered);
                    }
                    MapUiUtils.ShadowedSurfaceWithBorder((Callback) remembered, null, false, null, null, null,
                            ModifierUtils.FIRST_BUTTON_MODIFIER, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                UiComposer composer = (UiComposer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute(second & 1, (second & 3) != 2)) {
                    boolean changed = composer.changed(activity);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new WizardCallback(activity, (byte) 5);
                        composer.updateRememberedValue(remembered);
                    }
                    MapUiUtils.ShadowedSurfaceWithBorder((Callback) remembered, null, false, null, null, null,
                            ModifierUtils.SECOND_BUTTON_MODIFIER, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposer composer = (UiComposer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute(second & 1, (second & 3) != 2)) {
                    activity.showScaffold(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * The int parameter is ignored.
     */
    public MapWizardContent(JPCAddCustomMapAsMBTilesActivity activity, int unused, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}

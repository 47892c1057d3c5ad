package unnamed;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

/**
 * Builds menu entries for the shape list; mode picks the menu.
 */
public final class ShapeListContent implements TripleArgFunction {
    public final byte mode;

    public final JPCShapeListActivity activity;
    public final DropdownState state;

    public ShapeListContent(JPCShapeListActivity activity, DropdownState state, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        JPCShapeListActivity activity = this.activity;
        DropdownState state = this.state;
        // Mode 0 is the general menu, 1 the selection menu, other modes the overflow menu.
        switch (this.mode) {
            case 0: {
                Weights weights = (Weights) scopeArg;
                UiComposer composer = (UiComposer) composerArg;
                int flags = (Integer) flagsArg;
                // Throws if scope is null.
                weights.getClass();
                // Skips building when the composer reports the inputs unchanged.
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    ComposableContent primaryLabel = MathUtils.primaryActionLabel;
                    boolean primaryChanged = composer.changed(activity);
                    Object primaryAction = composer.rememberedValue();
                    // Creates the action again only when the activity changes or nothing was
                    // stored yet.
                    if (primaryChanged || primaryAction == ComposerEmpty.EMPTY) {
                        primaryAction = new ShapeListMenuAction(activity, state, (byte) 4);
                        composer.updateRememberedValue(primaryAction);
                    }
                    SwitchComposable.render(primaryLabel, (Callback) primaryAction, null, false, null, null, composer, 6);
                    ComposableContent secondaryLabel = MathUtils.secondaryActionLabel;
                    boolean secondaryChanged = composer.changed(activity);
                    Object secondaryAction = composer.rememberedValue();
                    if (secondaryChanged || secondaryAction == ComposerEmpty.EMPTY) {
                        secondaryAction = new ShapeListMenuAction(activity, state, (byte) 5);
                        composer.updateRememberedValue(secondaryAction);
                    }
                    SwitchComposable.render(secondaryLabel, (Callback) secondaryAction, null, false, null, null, composer, 6);
                    // This entry only shows when no group filter is set.
                    if (activity.getViewModel().selectedGroup.getValue() == null) {
                        // Each branch opens its own replace group, so both paths must end the
                        // group below.
                        composer.startReplaceGroup(1924692867);
                        ComposableContent unfilteredLabel = MathUtils.unfilteredActionLabel;
                        boolean unfilteredChanged = composer.changed(activity);
                        Object unfilteredAction = composer.rememberedValue();
                        if (unfilteredChanged || unfilteredAction == ComposerEmpty.EMPTY) {
                            unfilteredAction = new ShapeListMenuAction(activity, state, (byte) 6);
                            composer.updateRememberedValue(unfilteredAction);
                        }
                        SwitchComposable.render(unfilteredLabel, (Callback) unfilteredAction, null, false, null, null, composer, 6);
                    } else {
                        composer.startReplaceGroup(1911238092);
                    }
                    composer.endReplaceGroup(false);
                } else {
                    // Nothing changed, so the stored output is kept.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                Weights weights = (Weights) scopeArg;
                UiComposer composer = (UiComposer) composerArg;
                int flags = (Integer) flagsArg;
                weights.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    // The single-item entry only shows when exactly one shape is selected.
                    if (activity.getViewModel().selection.size() == 1) {
                        composer.startReplaceGroup(2144074242);
                        ComposableContent singleLabel = MathUtils.singleSelectionLabel;
                        boolean singleChanged = composer.changed(activity);
                        Object singleAction = composer.rememberedValue();
                        if (singleChanged || singleAction == ComposerEmpty.EMPTY) {
                            singleAction = new ShapeListMenuAction(activity, state, (byte) 0);
                            composer.updateRememberedValue(singleAction);
                        }
                        SwitchComposable.render(singleLabel, (Callback) singleAction, null, false, null, null, composer, 6);
                    } else {
                        // The same group key is used by both empty branches.
                        composer.startReplaceGroup(2135394645);
                    }
                    composer.endReplaceGroup(false);
                    ComposableContent selectionLabel = MathUtils.selectionActionLabel;
                    boolean selectionChanged = composer.changed(activity);
                    Object selectionAction = composer.rememberedValue();
                    if (selectionChanged || selectionAction == ComposerEmpty.EMPTY) {
                        selectionAction = new ShapeListMenuAction(activity, state, (byte) 1);
                        composer.updateRememberedValue(selectionAction);
                    }
                    SwitchComposable.render(selectionLabel, (Callback) selectionAction, null, false, null, null, composer, 6);
                    ComposableContent secondaryLabel = MathUtils.selectionSecondaryLabel;
                    boolean secondaryChanged = composer.changed(activity);
                    Object secondaryAction = composer.rememberedValue();
                    if (secondaryChanged || secondaryAction == ComposerEmpty.EMPTY) {
                        secondaryAction = new ShapeListMenuAction(activity, state, (byte) 2);
                        composer.updateRememberedValue(secondaryAction);
                    }
                    SwitchComposable.render(secondaryLabel, (Callback) secondaryAction, null, false, null, null, composer, 6);
                    // The optional entry depends on the showExtraAction flag.
                    if ((Boolean) activity.getViewModel().showExtraAction.getValue()) {
                        composer.startReplaceGroup(2145095444);
                        ComposableContent optionalLabel = MathUtils.optionalSelectionLabel;
                        boolean optionalChanged = composer.changed(activity);
                        Object optionalAction = composer.rememberedValue();
                        if (optionalChanged || optionalAction == ComposerEmpty.EMPTY) {
                            optionalAction = new ShapeListMenuAction(activity, state, (byte) 3);
                            composer.updateRememberedValue(optionalAction);
                        }
                        SwitchComposable.render(optionalLabel, (Callback) optionalAction, null, false, null, null, composer, 6);
                    } else {
                        composer.startReplaceGroup(2135394645);
                    }
                    composer.endReplaceGroup(false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

            // Three fixed overflow entries, with action modes 7 to 9.
            default: {
                Weights weights = (Weights) scopeArg;
                UiComposer composer = (UiComposer) composerArg;
                int flags = (Integer) flagsArg;
                weights.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    ComposableContent firstLabel = MathUtils.overflowFirstLabel;
                    boolean firstChanged = composer.changed(activity);
                    Object firstAction = composer.rememberedValue();
                    if (firstChanged || firstAction == ComposerEmpty.EMPTY) {
                        firstAction = new ShapeListMenuAction(activity, state, (byte) 7);
                        composer.updateRememberedValue(firstAction);
                    }
                    SwitchComposable.render(firstLabel, (Callback) firstAction, null, false, null, null, composer, 6);
                    ComposableContent secondLabel = MathUtils.overflowSecondLabel;
                    boolean secondChanged = composer.changed(activity);
                    Object secondAction = composer.rememberedValue();
                    if (secondChanged || secondAction == ComposerEmpty.EMPTY) {
                        secondAction = new ShapeListMenuAction(activity, state, (byte) 8);
                        composer.updateRememberedValue(secondAction);
                    }
                    SwitchComposable.render(secondLabel, (Callback) secondAction, null, false, null, null, composer, 6);
                    ComposableContent thirdLabel = MathUtils.overflowThirdLabel;
                    boolean thirdChanged = composer.changed(activity);
                    Object thirdAction = composer.rememberedValue();
                    if (thirdChanged || thirdAction == ComposerEmpty.EMPTY) {
                        thirdAction = new ShapeListMenuAction(activity, state, (byte) 9);
                        composer.updateRememberedValue(thirdAction);
                    }
                    SwitchComposable.render(thirdLabel, (Callback) thirdAction, null, false, null, null, composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }

        }
    }


}

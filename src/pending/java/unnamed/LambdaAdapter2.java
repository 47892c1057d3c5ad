/*
 * Function2 that serves the shape list activity's composable bodies, one per byte kind; invoke
 * receives a Composer and the changed flags as an Integer and returns Unit. Kinds 0, 1, 2, 4, 5
 * and 8 draw content once the composer agrees to run, and call skip otherwise. Kinds 3, 6, 7 and
 * every unlisted kind restart one of the activity's composables with the flags from Bits.of(1).
 * Actions and the scope cached in slots are rebuilt only on first composition or when an input
 * changes, so later recompositions reuse the same objects.
 */
package unnamed;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

public final class LambdaAdapter2 implements Function2 {
    public final byte kind;
    public final JPCShapeListActivity activity;

    public LambdaAdapter2(JPCShapeListActivity jPCShapeListActivity, byte b) {
        this.kind = b;
        this.activity = jPCShapeListActivity;
    }

    public LambdaAdapter2(JPCShapeListActivity jPCShapeListActivity, int i, byte b) {
        this.kind = b;
        this.activity = jPCShapeListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Marker for a slot that was never written; rememberedValue results are compared with it
        // by identity.
        EmptySlot empty = ComposerEmpty.INSTANCE;
        Unit unit = Unit.INSTANCE;
        JPCShapeListActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // shouldRun gets changed & 1 first and then whether the low two bits differ from
                // 2. With changed 2 the group may be skipped; with 0, 1 or 3 the body runs.
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skip();
                } else {
                    NamedValue namedValue;
                    ShapeListViewModel viewModel = activity.getViewModel();
                    // An open shape clears the title, selection mode shows countShapes as text,
                    // and otherwise the shapes string is used. Each choice pairs its text with a
                    // new Timestamp2 built from DEFAULT.
                    if (((ShapeEntry) viewModel.currentShape.getValue()) != null) {
                        namedValue = new NamedValue("", new Timestamp2(Timestamp2.DEFAULT));
                    } else if (((Boolean) viewModel.selectionMode.getValue()).booleanValue()) {
                        namedValue = new NamedValue(String.valueOf(viewModel.countShapes()), new Timestamp2(Timestamp2.DEFAULT));
                    } else {
                        namedValue = new NamedValue(activity.getString(R.string.shapes), new Timestamp2(Timestamp2.DEFAULT));
                    }
                    String title = (String) namedValue.first;
                    long value = ((Timestamp2) namedValue.second).value;
                    // The pair is unpacked into the title and the long passed after it; only the
                    // start side gets 16 of padding.
                    Sender.show(title, Decoder.padding(NoopModifier.INSTANCE, 16.0F, 0.0F, 0.0F, 0.0F, 14), 0L, value, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262124);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skip();
                } else {
                    boolean changedActivity = composer.changedInstance(activity);
                    Object rememberedValue = composer.rememberedValue();
                    // Rebuilt on first composition or when the activity instance changes;
                    // otherwise the surface keeps the same click action.
                    if (changedActivity || rememberedValue == empty) {
                        rememberedValue = new ShapeListActions(activity, (byte) 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    MapUiUtils.ShadowedSurface((Callback) rememberedValue, null, false, null, null, null, null, null, MathUtils.navigationIconContent, composer, 805306368, 510);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skip();
                } else {
                    String str = (String) activity.getViewModel().deleteMessage.getValue();
                    // A null delete message is shown as empty text.
                    Sender.show(str == null ? "" : str, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                // Restart lambda that ignores obj2 and re-enters ScaffoldContent.
                activity.ScaffoldContent(Bits.of(1), composer);
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skip();
                } else {
                    ShapeMapState shapeMapState = MapStateFactory.remember(composer);
                    Object rememberedValue = composer.rememberedValue();
                    // Remembered without keys, so the scope is made once for this slot.
                    if (rememberedValue == empty) {
                        rememberedValue = Decoder.rememberScope(composer);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ContentSource contentSource = (ContentSource) rememberedValue;
                    // Read from the map state on every run; it decides whether the back handler
                    // takes Back.
                    boolean isEnabled = ShapeMapState.isEnabled(shapeMapState);
                    // | rather than || makes every changed call run, so the slot order stays the
                    // same on each pass.
                    boolean changed2 = composer.changedInstance(activity) | composer.changedInstance(contentSource) | composer.changed(shapeMapState);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        // Captures the activity, the scope and the state, so it is rebuilt when
                        // any of them changes.
                        rememberedValue2 = new ShapeListAction(activity, contentSource, shapeMapState, (byte) 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    MapUiUtils.BackHandler(isEnabled, (Callback) rememberedValue2, composer, 0, 0);
                    // Content lambda under key 1212163480 that draws SourceContent over the same
                    // activity, scope and state as the back action.
                    ContentHost.show(activity, false, ComposableLambdas.create(1212163480, new SourceContent(activity, contentSource, shapeMapState, (byte) 1), composer), composer, 384);
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                // Branches are in reverse order here: the body runs when allowed, and skip is
                // called otherwise.
                if (composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    // Padding of 16 around a weight 1 modifier, with uniform 16 insets; the body
                    // is a ShapeListComposeLambda of kind 1.
                    CoroutineScopes.showScaffold(Decoder.applyPadding(ModifierFactory.weight(NoopModifier.INSTANCE, 1.0F), 16.0F), InsetValues.uniform(16.0F), null, null, ComposableLambdas.create(-66620452, new ShapeListComposeLambda(activity, (byte) 1), composer), composer, 196614, 28);
                } else {
                    composer.skip();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) obj;
                activity.LoadingOverlay(Bits.of(1), composer);
                return unit;
            }
            case 7: {
                Composer composer = (Composer) obj;
                activity.ContentWithNoticeDialog(Bits.of(1), composer);
                return unit;
            }
            case 8: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldRun(changed & 1, (changed & 3) != 2)) {
                    composer.skip();
                } else {
                    boolean changedActivity = composer.changedInstance(activity);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedActivity || rememberedValue == empty) {
                        // Same pattern as kind 1, with ShapeListActions of kind 8 and the action
                        // icon content.
                        rememberedValue = new ShapeListActions(activity, (byte) 8);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    MapUiUtils.ShadowedSurface((Callback) rememberedValue, null, false, null, null, null, null, null, MathUtils.actionIconContent, composer, 805306368, 510);
                }
                return unit;
            }
            // Kind 9 and every other unlisted kind end here, re-entering ErrorScaffold.
            default: {
                Composer composer = (Composer) obj;
                activity.ErrorScaffold(Bits.of(1), composer);
                return unit;
            }
        }
    }
}

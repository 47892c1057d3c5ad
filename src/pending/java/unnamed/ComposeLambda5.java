/*
 * Compose callback for JPCAddCustomOnlineGeoPDFLayerActivity, with two bodies chosen by the kind
 * byte. Kind 0 lays out the activity's scaffold content in a padded, full-size node. Any other
 * kind draws a surface bound to a remembered action and the view model's enabled state. Both
 * bodies skip their work when shouldExecute returns false, and both return the unit instance.
 */
package unnamed;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;
import com.miberen.northamerica.free.R;

public final class ComposeLambda5 implements TripleArgFunction
{
    public final byte kind;
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;
    
    public ComposeLambda5(final JPCAddCustomOnlineGeoPDFLayerActivity activity, final byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final UnitValue instance = UnitValue.INSTANCE;
        final int kind = this.kind;
        final JPCAddCustomOnlineGeoPDFLayerActivity activity = this.activity;
        switch (kind) {
            default: {
                final LayoutModifiers layoutModifiers = (LayoutModifiers)o;
                final NodeComposer composer = (NodeComposer)o2;
                final int intValue = (Integer)o3;
                final int companion = JPCAddCustomOnlineGeoPDFLayerActivity.Companion;
                layoutModifiers.getClass();
                // The second argument is false only when flags & 0x11 is exactly 0x10. For
                // example, flags 0x10 give false and flags 0x11 give true.
                if (!composer.shouldExecute(intValue & 0x1, (intValue & 0x11) != 0x10)) {
                    composer.skipToGroupEnd();
                    break;
                }
                // The action is rebuilt when changedInstance reports the activity as changed, or
                // when nothing has been remembered yet, which the ComposerEmpty sentinel shows.
                // Otherwise the stored instance is reused.
                final boolean h = composer.changedInstance(activity);
                Object k = composer.rememberedValue();
                if (h || k == ComposerEmpty.INSTANCE) {
                    k = new GeoPdfLayerAction(activity, (byte)1);
                    composer.updateRememberedValue(k);
                }
                MapUiUtils.ShadowedSurface((Callback)k, null, (Boolean)activity.getViewModel().enabledState.getValue(), null, null, null, null, null, AlertDialogHost.content, composer, 805306368, 506);
                break;
            }
            case 0: {
                final Measurer measurer = (Measurer)o;
                final NodeComposer composer3 = (NodeComposer)o2;
                int intValue2 = (Integer)o3;
                final int companion2 = JPCAddCustomOnlineGeoPDFLayerActivity.Companion;
                measurer.getClass();
                // When bits 0x6 carry no answer for measurer, the composer is asked directly, and
                // 4 is set if it changed or 2 if not.
                if ((intValue2 & 0x6) == 0) {
                    intValue2 |= (composer3.changed(measurer) ? 4 : 2);
                }
                // The second argument is false only when flags & 0x13 is 0x12, as with flags 0x12.
                // Flags 0x14 mask to 0x10, so the body runs.
                if (composer3.shouldExecute(intValue2 & 0x1, (intValue2 & 0x13) != 0x12)) {
                    final boolean boolean1 = activity.getResources().getBoolean(R.bool.landscape);
                    final Modifier3 d = LayoutHelper.applyPadding(NoopModifier.INSTANCE, measurer);
                    final float n = 0.0f;
                    float f = n;
                    // The second and fourth padding arguments are 0 in landscape and 16 otherwise,
                    // while the first and third are always 16.
                    if (!boolean1) {
                        f = 16.0f;
                    }
                    final Modifier3 and = LayoutHelper.padding(d, 16.0f, f, 16.0f, f).and(ModifierFactory.fillSize);
                    final ComposeRememberedState a2 = RememberFactory.measurePolicy(LayoutArrangement.top, Alignment2.start, composer3, 0);
                    final int hashCode = Long.hashCode(composer3.compoundKeyHash);
                    final Bundle2 l = composer3.currentLocalMap();
                    final Modifier3 a3 = Objects2.materializeModifier(composer3, and);
                    ComposeDefaults.companion.getClass();
                    // startReusableNode opens a node that end(true) closes below. A new node is
                    // created only while the composer is inserting; otherwise the existing one is
                    // reused.
                    composer3.startReusableNode();
                    if (composer3.inserting) {
                        composer3.createNode(NodeApplier.nodeConstructor);
                    }
                    else {
                        composer3.useNode();
                    }
                    // The measure policy, local map, key hash and modifier are stored on the node
                    // before the scaffold content is composed into it.
                    ComposeNodeHelper.set(ViewAnimations.Pause, composer3, a2);
                    ComposeNodeHelper.set(ViewAnimations.Stop, composer3, l);
                    final Integer b2 = hashCode;
                    ComposeNodeHelper.set(ViewAnimations.Resume, composer3, b2);
                    ComposeNodeHelper.updateCompoundKey(composer3);
                    ComposeNodeHelper.set(ViewAnimations.Start, composer3, a3);
                    activity.ContentScaffold(0, composer3);
                    composer3.end(true);
                    break;
                }
                composer3.skipToGroupEnd();
                break;
            }
        }
        return instance;
    }
}

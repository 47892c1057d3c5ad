package com.miberen.mapapp.backup;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.miberen.northamerica.free.R;

import unnamed.ActionBlock;
import unnamed.ActivityComposeHost;
import unnamed.ActivityRegistry;
import unnamed.AlignmentOptions;
import unnamed.Alignments;
import unnamed.Animation2;
import unnamed.ArraysUtil;
import unnamed.BundleBuilder;
import unnamed.ComposableLambdaFactory;
import unnamed.ColumnDefaults;
import unnamed.ColumnLayoutPolicy;
import unnamed.ColumnMeasurePolicy;
import unnamed.Composer;
import unnamed.ComposerEmpty;
import unnamed.ComposeLambda1;
import unnamed.ComposeNodeKey;
import unnamed.ComposableBlock;
import unnamed.ContentBlock;
import unnamed.CoreHelpers;
import unnamed.DialogHelpers;
import unnamed.EffectHandler;
import unnamed.FeatureFlags;
import unnamed.FeatureManager;
import unnamed.Factory;
import unnamed.HorizontalAlignment;
import unnamed.InfoRowBlock;
import unnamed.LayoutHelper;
import unnamed.LayoutModifiers;
import unnamed.LayoutNode;
import unnamed.LayoutNodeRef;
import unnamed.Measurer;
import unnamed.ModifierFactory;
import unnamed.Modifier3;
import unnamed.NodeConstructor;
import unnamed.NodeInsertion;
import unnamed.NoopModifier;
import unnamed.ParcelableConverter;
import unnamed.RestoreActivityAction;
import unnamed.RestoreViewModel;
import unnamed.RowLayoutPolicy;
import unnamed.RowMeasurePolicy;
import unnamed.ScopeUpdate;
import unnamed.TextColors;
import unnamed.TextListener;
import unnamed.TextStyleKey;
import unnamed.TextStyles;
import unnamed.VerticalArrangement;
import unnamed.ViewAnimations;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelProducer;
import unnamed.RestoreScreenContent;

/**
 * Activity for restoring a backup. The screen is built with Compose-style calls, and the data
 * lives in a RestoreViewModel that is created lazily through viewModelDelegate.
 */
public final class JPCRestoreActivity extends ParcelableConverter {
    public static final int unsetValue;
    public final BundleBuilder viewModelDelegate;

    static {
        unsetValue = 0;
    }

    public JPCRestoreActivity() {
        ViewModelProducer storeProducer = new ViewModelProducer(this, (byte) 0);
        // The three ViewModelProducer instances differ only by the byte tag. The one tagged 0 is
        // passed second, in the store position, so reordering the arguments changes which producer
        // supplies which part of the view model.
        viewModelDelegate = new BundleBuilder(ViewModelClassRef.a.b(RestoreViewModel.class),
                new ViewModelProducer(this, (byte) 1), storeProducer, new ViewModelProducer(this, (byte) 2));
    }

    /**
     * Chooses the landscape or the portrait layout from the R.bool.landscape resource. The bit
     * mask 0x7e forwards the changed flags for both the measurer and this activity, so the child
     * can skip recomposition by the same rules.
     */
    public final void LayoutContent(Measurer measurer, Composer composer, int changed) {
        composer.X(-31785402);
        int dirty;
        // Bits 1-2 of changed describe the measurer parameter and bits 4-5 describe this activity.
        // A value of 0 means unknown, so the composer compares the value itself and records 4 if
        // it changed or 2 if it did not.
        if ((changed & 6) == 0) {
            dirty = (composer.f(measurer) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(this) ? 32 : 16;
        }
        // Content is skipped only when both parameters are known to be unchanged ((dirty & 0x13)
        // == 18) and the force bit 0 is clear.
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            if (getResources().getBoolean(R.bool.landscape)) {
                // The two branches use distinct group keys so the composer does not mix up the
                // slot tables of the landscape and portrait trees when the orientation resource
                // changes.
                composer.W(-480995128);
                LandscapeContent(measurer, composer, dirty & 0x7e);
                composer.p(false);
            } else {
                composer.W(-480993529);
                PortraitContent(measurer, composer, dirty & 0x7e);
                composer.p(false);
            }
        } else {
            composer.Q();
        }
        // Registers a restart block so this scope can be recomposed on its own with the original
        // changed flags.
        ScopeUpdate scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ContentBlock(this, measurer, changed, (byte) 0);
        }
    }

    /**
     * Landscape layout: a full-size column holding two weighted rows. The first row holds the
     * action buttons and the second holds the restore button, so each row gets half the height.
     */
    public final void LandscapeContent(Measurer measurer, Composer composer, int changed) {
        composer.X(-1228132369);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(measurer) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(this) ? 32 : 16;
        }
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            NoopModifier modifier = NoopModifier.INSTANCE;
            Modifier3 sized = LayoutHelper.L(ModifierFactory.d(modifier, 1.0F), measurer);
            ColumnMeasurePolicy columnPolicy = ColumnLayoutPolicy.a(AlignmentOptions.a, Alignments.r, composer, 0);
            // The node is emitted in a fixed order: measure policy, then local map, then composite
            // hash, then modifier. The keys must stay paired with these values, because each key
            // tells the node which setter to use.
            int hashCode = Long.hashCode(composer.T);
            LayoutNodeRef node = composer.l();
            Modifier3 composed = CoreHelpers.A(composer, sized);
            ColumnDefaults.k.getClass();
            composer.Z();
            boolean inserting = composer.S;
            NodeConstructor layoutNodeCtor = LayoutNode.u0;
            // The node is created only while the composer is inserting. On recomposition the
            // existing node is reused instead.
            if (inserting) {
                composer.k(layoutNodeCtor);
            } else {
                composer.i0();
            }
            ComposeNodeKey measurePolicyKey = ViewAnimations.Pause;
            Factory.z(measurePolicyKey, composer, columnPolicy);
            ComposeNodeKey densityKey = ViewAnimations.Stop;
            Factory.z(densityKey, composer, node);
            Integer boxedHash = hashCode;
            ComposeNodeKey layoutDirectionKey = ViewAnimations.Resume;
            Factory.z(layoutDirectionKey, composer, boxedHash);
            Factory.y(composer);
            ComposeNodeKey modifierKey = ViewAnimations.Start;
            Factory.z(modifierKey, composer, composed);
            Modifier3 weighted = LayoutModifiers.weight(modifier, 1.0F);
            HorizontalAlignment horizontal = AlignmentOptions.c;
            VerticalArrangement vertical = Alignments.w;
            RowMeasurePolicy rowPolicy = RowLayoutPolicy.a(horizontal, vertical, composer, 0);
            int hashCode1 = Long.hashCode(composer.T);
            LayoutNodeRef node1 = composer.l();
            Modifier3 composed1 = CoreHelpers.A(composer, weighted);
            composer.Z();
            if (composer.S) {
                composer.k(layoutNodeCtor);
            } else {
                composer.i0();
            }
            Factory.z(measurePolicyKey, composer, rowPolicy);
            Factory.z(densityKey, composer, node1);
            NodeInsertion.dispatchPair(hashCode1, composer, layoutDirectionKey, composer);
            Factory.z(modifierKey, composer, composed1);
            // Shifts the activity's changed bits (4-5) down into bits 1-2, because the child
            // functions take this activity as their first parameter.
            int shifted = dirty >> 3 & 0xe;
            ActionButtons(shifted, composer);
            // Each p(true) closes one node opened above. The two closing calls at the end close
            // the second row first and then the outer column.
            composer.p(true);
            Modifier3 weighted1 = LayoutModifiers.weight(modifier, 1.0F);
            RowMeasurePolicy rowPolicy1 = RowLayoutPolicy.a(horizontal, vertical, composer, 0);
            int hashCode2 = Long.hashCode(composer.T);
            LayoutNodeRef node2 = composer.l();
            Modifier3 composed2 = CoreHelpers.A(composer, weighted1);
            composer.Z();
            if (composer.S) {
                composer.k(layoutNodeCtor);
            } else {
                composer.i0();
            }
            Factory.z(measurePolicyKey, composer, rowPolicy1);
            Factory.z(densityKey, composer, node2);
            NodeInsertion.dispatchPair(hashCode2, composer, layoutDirectionKey, composer);
            Factory.z(modifierKey, composer, composed2);
            RestoreButton(shifted, composer);
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        ScopeUpdate scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ContentBlock(this, measurer, changed, (byte) 2);
        }
    }

    /**
     * Portrait layout: a single row with the action buttons followed by the restore button.
     */
    public final void PortraitContent(Measurer measurer, Composer composer, int changed) {
        composer.X(-1484066453);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(measurer) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(this) ? 32 : 16;
        }
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            Modifier3 sized = LayoutHelper.L(ModifierFactory.d(NoopModifier.INSTANCE, 1.0F), measurer);
            RowMeasurePolicy rowPolicy = RowLayoutPolicy.a(AlignmentOptions.c, Alignments.w, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            LayoutNodeRef node = composer.l();
            Modifier3 composed = CoreHelpers.A(composer, sized);
            ColumnDefaults.k.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(LayoutNode.u0);
            } else {
                composer.i0();
            }
            Factory.z(ViewAnimations.Pause, composer, rowPolicy);
            Factory.z(ViewAnimations.Stop, composer, node);
            Integer boxedHash = hashCode;
            Factory.z(ViewAnimations.Resume, composer, boxedHash);
            Factory.y(composer);
            Factory.z(ViewAnimations.Start, composer, composed);
            int shifted = dirty >> 3 & 0xe;
            ActionButtons(shifted, composer);
            RestoreButton(shifted, composer);
            composer.p(true);
        } else {
            composer.Q();
        }
        ScopeUpdate scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ContentBlock(this, measurer, changed, (byte) 1);
        }
    }

    /**
     * Lays out a row with one button. A second button is added only while flag M of the view model
     * is true and flag D is false.
     */
    public final void ActionButtons(int changed, Composer composer) {
        composer.X(763690316);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            RowMeasurePolicy rowPolicy = RowLayoutPolicy.a(AlignmentOptions.c, Alignments.w, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            LayoutNodeRef node = composer.l();
            NoopModifier modifier = NoopModifier.INSTANCE;
            Modifier3 composed = CoreHelpers.A(composer, modifier);
            ColumnDefaults.k.getClass();
            composer.Z();
            if (composer.S) {
                composer.k(LayoutNode.u0);
            } else {
                composer.i0();
            }
            Factory.z(ViewAnimations.Pause, composer, rowPolicy);
            Factory.z(ViewAnimations.Stop, composer, node);
            Integer boxedHash = hashCode;
            Factory.z(ViewAnimations.Resume, composer, boxedHash);
            Factory.y(composer);
            Factory.z(ViewAnimations.Start, composer, composed);
            ActivityRegistry.a(ModifierFactory.d(LayoutHelper.M(modifier, 8.0F), 1.0F), null, null, null,
                    ComposableLambdaFactory.y(-2008430492, new ComposableBlock(this, (byte) 1), composer), composer,
                    196614, 30);
            composer.p(true);
            // The two group keys differ between the branches so that adding or removing the second
            // button keeps the slot positions stable.
            if ((Boolean) getViewModel().M.getValue() && !(Boolean) getViewModel().D.getValue()) {
                composer.W(657124223);
                ActivityRegistry.a(ModifierFactory.d(LayoutHelper.M(modifier, 8.0F), 1.0F), null, null, null,
                        ActivityRegistry.f, composer, 196614, 30);
            } else {
                composer.W(648509974);
            }
            composer.p(false);
        } else {
            composer.Q();
        }
        ScopeUpdate scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ActionBlock(this, changed, (byte) 0);
        }
    }

    /**
     * The callback is remembered in the composer slot and is rebuilt only when this activity
     * instance changes or no value has been stored yet.
     */
    public final void BottomSheet(int changed, Composer composer) {
        composer.X(-1651702653);
        int dirty = (composer.h(this) ? 4 : 2) | changed;
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            boolean changedSelf = composer.h(this);
            Object callback = composer.K();
            if (changedSelf || callback == ComposerEmpty.a) {
                callback = new RestoreActivityAction(this, (byte) 6);
                composer.f0(callback);
            }
            DialogHelpers.SegmentedTextField((ComposeLambda1) callback,
                    ComposableLambdaFactory.y(2130395339, new RestoreScreenContent(this, (byte) 5), composer), null,
                    ComposableLambdaFactory.y(1585522765, new RestoreScreenContent(this, (byte) 6), composer),
                    ActivityRegistry.i, ActivityRegistry.j, ActivityRegistry.k, null, 0L, 0L, 0L, 0L, null, composer,
                    1797168, 16260);
        } else {
            composer.Q();
        }
        ScopeUpdate scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new RestoreScreenContent(this, changed);
        }
    }

    /**
     * Shows a label and value pair. Both strings feed the changed bits (label in bits 1-2, value
     * in bits 4-5), and the text colours come from the current TextStyles entry.
     */
    public final void InfoRow(String label, String value, Composer composer, int changed) {
        composer.X(-1794548801);
        int dirty = ((changed & 6) == 0 ? (composer.f(label) ? 4 : 2) | changed : changed)
                | (composer.f(value) ? 32 : 16);
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            TextStyleKey style = TextStyles.a;
            EffectHandler.c(label, value, ((TextColors) composer.j(style)).n, ((TextColors) composer.j(style)).k,
                    composer, dirty & 0x7e, 0);
        } else {
            composer.Q();
        }
        ScopeUpdate scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new InfoRowBlock(this, label, value, changed);
        }
    }

    public final void RestoreButton(int changed, Composer composer) {
        composer.X(-505294080);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(this) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            ActivityRegistry.a(ModifierFactory.d(LayoutHelper.M(NoopModifier.INSTANCE, 8.0F), 1.0F), null, null, null,
                    ComposableLambdaFactory.y(-2138310286, new ComposableBlock(this, (byte) 2), composer),
                    composer, 196614, 30);
        } else {
            composer.Q();
        }
        ScopeUpdate scopeUpdate = composer.r();
        if (scopeUpdate != null) {
            scopeUpdate.d = new ActionBlock(this, changed, (byte) 1);
        }
    }

    public final RestoreViewModel getViewModel() {
        return (RestoreViewModel) viewModelDelegate.getValue();
    }

    /**
     * Handles only a successful result (RESULT_OK is -1) for request codes 1 or 2 that also
     * carries an Intent. Any other result is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == -1 && (requestCode == 1 || requestCode == 2) && intent != null) {
            getViewModel().i(this, intent.getData());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // ArraysUtil.z runs before super.onCreate. Moving it after super.onCreate could change
        // what the base class sees during its own setup.
        ArraysUtil.z(this);
        super.onCreate(bundle);
        // The feature setup and the extra URI are handled only on a fresh start, so a recreated
        // activity does not load the backup a second time.
        if (bundle == null) {
            FeatureManager features = ActivityRegistry.w(this);
            Application application = getApplication();
            application.getClass();
            FeatureFlags flags = features.h(application);
            Application application1 = getApplication();
            application1.getClass();
            flags.a(application1, new TextListener(this, (byte) 15));
            if (getIntent().hasExtra("backup_file_uri")) {
                getViewModel().i(this, (Uri) getIntent().getParcelableExtra("backup_file_uri"));
            }
        }
        RestoreScreenContent content = new RestoreScreenContent(this, (byte) 0);
        ActivityComposeHost.a(this, new Animation2(-40026883, true, content));
    }
}

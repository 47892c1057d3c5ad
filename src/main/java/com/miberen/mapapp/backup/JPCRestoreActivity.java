package com.miberen.mapapp.backup;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.BillingFactory;
import unnamed.BillingManager;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.ParcelableConverter;
import unnamed.RestoreActivityAction;
import unnamed.RestoreScreen;
import unnamed.RestoreScreenContent;
import unnamed.RestoreViewModel;
import unnamed.TextListener;
import unnamed.ViewModelClassRef;
import unnamed.ViewModelProducer;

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
        // passed second, in the factory position, so reordering the arguments changes which producer
        // supplies which part of the view model.
        viewModelDelegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(RestoreViewModel.class),
                new ViewModelProducer(this, (byte) 1), storeProducer, new ViewModelProducer(this, (byte) 2));
    }

    /** Registers how to recompose a scope later with the same flags. */
    private static void restartWith(Composer composer, Function2<Composer, Integer, Unit> block) {
        ScopeUpdateScope scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(block);
        }
    }

    /**
     * Chooses the landscape or the portrait layout from the R.bool.landscape resource. The bit
     * mask 0x7e forwards the changed flags for both the measurer and this activity, so the child
     * can skip recomposition by the same rules.
     */
    public final void LayoutContent(PaddingValues measurer, Composer composer, int changed) {
        composer.startRestartGroup(-31785402);
        int dirty;
        // Bits 1-2 of changed describe the measurer parameter and bits 4-5 describe this activity.
        // A value of 0 means unknown, so the composer compares the value itself and records 4 if
        // it changed or 2 if it did not.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(measurer) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(this) ? 32 : 16;
        }
        // Content is skipped only when both parameters are known to be unchanged ((dirty & 0x13)
        // == 18) and the force bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (getResources().getBoolean(R.bool.landscape)) {
                // The two branches use distinct group keys so the composer does not mix up the
                // slot tables of the landscape and portrait trees when the orientation resource
                // changes.
                composer.startReplaceGroup(-480995128);
                LandscapeContent(measurer, composer, dirty & 0x7e);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-480993529);
                PortraitContent(measurer, composer, dirty & 0x7e);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        restartWith(composer, (c, f) -> {
            LayoutContent(measurer, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        });
    }

    /** The two parts of the screen (file card and category card) as composable lambdas. */
    private Function2 part(int key, boolean first, Composer composer) {
        return (Function2) ComposableLambdaKt.rememberComposableLambda(key, true, (Function2<Composer, Integer, Unit>) (c, f) -> {
            if (first) {
                ActionButtons(0, c);
            } else {
                RestoreButton(0, c);
            }
            return Unit.INSTANCE;
        }, composer, 54);
    }

    /**
     * Landscape layout: the full size shared by two weighted parts, the action buttons and the
     * restore button, each getting half.
     */
    public final void LandscapeContent(PaddingValues measurer, Composer composer, int changed) {
        composer.startRestartGroup(-1228132369);
        if (composer.shouldExecute(true, changed & 1)) {
            RestoreScreen.restoreLandscape(measurer, (Function2) part(-1228132370, true, composer), part(-1228132371, false, composer), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        restartWith(composer, (c, f) -> {
            LandscapeContent(measurer, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        });
    }

    /**
     * Portrait layout: the action buttons followed by the restore button.
     */
    public final void PortraitContent(PaddingValues measurer, Composer composer, int changed) {
        composer.startRestartGroup(-1484066453);
        if (composer.shouldExecute(true, changed & 1)) {
            RestoreScreen.restorePortrait(measurer, (Function2) part(-1484066454, true, composer), part(-1484066455, false, composer), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        restartWith(composer, (c, f) -> {
            PortraitContent(measurer, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        });
    }

    /**
     * Lays out a card with the backup file. A second card is added only while flag M of the view
     * model is true and flag D is false.
     */
    public final void ActionButtons(int changed, Composer composer) {
        composer.startRestartGroup(763690316);
        if (composer.shouldExecute(true, changed & 1)) {
            RestoreScreen.restoreCard((Function2) ComposableLambdaKt.rememberComposableLambda(-2008430492, true, RestoreScreen.backupFileCard(this), composer, 54), composer, 0);
            // The two group keys differ between the branches so that adding or removing the second
            // card keeps the slot positions stable.
            if ((Boolean) getViewModel().M.getValue() && !(Boolean) getViewModel().D.getValue()) {
                composer.startReplaceGroup(657124223);
                RestoreScreen.restoreCard((Function2) RestoreScreen.getRestoreExtraCard(), composer, 0);
            } else {
                composer.startReplaceGroup(648509974);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        restartWith(composer, (c, f) -> {
            ActionButtons(RecomposeScopeImplKt.updateChangedFlags(changed | 1), c);
            return Unit.INSTANCE;
        });
    }

    /**
     * The callback is remembered in the composer slot and is rebuilt only when this activity
     * instance changes or no value has been stored yet.
     */
    public final void BottomSheet(int changed, Composer composer) {
        composer.startRestartGroup(-1651702653);
        int dirty = (composer.changedInstance(this) ? 4 : 2) | changed;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            boolean changedSelf = composer.changedInstance(this);
            Object callback = composer.rememberedValue();
            if (changedSelf || callback == Composer.Companion.getEmpty()) {
                callback = new RestoreActivityAction(this, (byte) 6);
                composer.updateRememberedValue(callback);
            }
            RestoreScreen.restoreConfirmDialog((Function0) callback,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(2130395339, true, new RestoreScreenContent(this, (byte) 5), composer, 54),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1585522765, true, new RestoreScreenContent(this, (byte) 6), composer, 54),
                    composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        restartWith(composer, new RestoreScreenContent(this, changed));
    }

    /**
     * Shows a label and value pair. Both strings feed the changed bits (label in bits 1-2, value
     * in bits 4-5).
     */
    public final void InfoRow(String label, String value, Composer composer, int changed) {
        composer.startRestartGroup(-1794548801);
        int dirty = ((changed & 6) == 0 ? (composer.changed(label) ? 4 : 2) | changed : changed)
                | (composer.changed(value) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            RestoreScreen.restoreInfoRow(label, value, composer, dirty & 0x7e);
        } else {
            composer.skipToGroupEnd();
        }
        restartWith(composer, (c, f) -> {
            InfoRow(label, value, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        });
    }

    /** The card with the backup's categories to choose. */
    public final void RestoreButton(int changed, Composer composer) {
        composer.startRestartGroup(-505294080);
        if (composer.shouldExecute(true, changed & 1)) {
            RestoreScreen.restoreCard((Function2) ComposableLambdaKt.rememberComposableLambda(-2138310286, true, RestoreScreen.categoriesCard(this), composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        restartWith(composer, (c, f) -> {
            RestoreButton(RecomposeScopeImplKt.updateChangedFlags(changed | 1), c);
            return Unit.INSTANCE;
        });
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
        // ActivityEnhancer.enhance runs before super.onCreate. Moving it after super.onCreate could
        // change what the base class sees during its own setup.
        ActivityEnhancer.enhance(this);
        super.onCreate(bundle);
        // The feature setup and the extra URI are handled only on a fresh start, so a recreated
        // activity does not load the backup a second time.
        if (bundle == null) {
            Application application = getApplication();
            application.getClass();
            BillingManager flags = BillingFactory.holder.getInstance(application);
            Application application1 = getApplication();
            application1.getClass();
            flags.runWhenReady(application1, new TextListener(this, (byte) 15));
            if (getIntent().hasExtra("backup_file_uri")) {
                getViewModel().i(this, (Uri) getIntent().getParcelableExtra("backup_file_uri"));
            }
        }
        RestoreScreenContent content = new RestoreScreenContent(this, (byte) 0);
        ActivityComposeHost.setContent(this, new ComposableContent(-40026883, true, content));
    }
}

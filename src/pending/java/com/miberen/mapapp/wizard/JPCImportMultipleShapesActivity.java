package com.miberen.mapapp.wizard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ListEffectRunner;
import unnamed.ShapeContentBlock;
import unnamed.ContentSource;
import unnamed.ComposableLambdas;
import unnamed.ListBase;
import unnamed.SnapshotStateList;
import unnamed.Formatter;
import unnamed.Objects2;
import unnamed.AlertDialogHost;
import unnamed.DefaultProvider;
import unnamed.Composer;
import unnamed.ComposableContent;
import unnamed.Callback;
import unnamed.ShapeMapState;
import unnamed.MapLayerHost;
import unnamed.Helpers;
import unnamed.ModifierFactory;
import unnamed.FeatureStore;
import unnamed.ResultBuilder;
import unnamed.ComposeDefaults;
import unnamed.CoroutineScopes;
import unnamed.ValueCollector;
import unnamed.HorizontalBias;
import unnamed.Function;
import unnamed.Bundle2;
import unnamed.CenterAlignment;
import unnamed.Result2;
import unnamed.ComposeStates;
import unnamed.CoroutineLauncher;
import unnamed.ComposeContentLambda2;
import unnamed.Measurer;
import unnamed.TitleContent;
import unnamed.ComposerKey;
import unnamed.ImportShapesContent;
import unnamed.ExecuteOnceAction;
import unnamed.Decoder;
import unnamed.ScaleEnabledElement;
import unnamed.ImportShapesContent2;
import unnamed.AsyncTaskCoroutine;
import unnamed.ScaffoldHost;
import unnamed.ComposerEmpty;
import unnamed.ShapeKey;
import unnamed.ParcelableConverter;
import unnamed.ActivityEnhancer;
import unnamed.ActionCallback;
import unnamed.EmptyMarker;
import unnamed.ActivityComposeHost;
import unnamed.Alignment2;
import unnamed.MapUiUtils;
import unnamed.HorizontalAlignment2;
import unnamed.ShapeListState;
import unnamed.Unit;
import unnamed.Arrangement;
import unnamed.ViewAnimations;
import unnamed.NoopModifier;
import unnamed.ViewModelLambda;
import unnamed.ComposeNodeHelper;
import unnamed.Function2;
import unnamed.RowLayoutPolicy;
import unnamed.ShapeImportMapInitializer;
import unnamed.ScopeUpdate;
import unnamed.ViewModelClassRef;
import unnamed.ComposeRememberedState;
import unnamed.ShapeDatabase;
import unnamed.ShapeImportViewModel;
import unnamed.Modifier3;
import unnamed.BundleBuilder;
import unnamed.Applier;
import unnamed.ShapeListDropdown;
import unnamed.MutableHolder;

public final class JPCImportMultipleShapesActivity extends ParcelableConverter {
    public static final int DEFAULT_VALUE;
    public final BundleBuilder viewModel;
    public final ShapeImportMapInitializer onBack;

    static {
        DEFAULT_VALUE = 0;
    }

    public JPCImportMultipleShapesActivity() {
        super();
        ViewModelLambda viewModelStoreProducer = new ViewModelLambda(this, (byte) 0);
        // The view model is resolved lazily through getViewModel, so it is not touched during
        // construction, before the activity is attached.
        this.viewModel = new BundleBuilder(
            ViewModelClassRef.a.b(ShapeImportViewModel.class),
            new ViewModelLambda(this, (byte) 1),
            viewModelStoreProducer,
            new ViewModelLambda(this, (byte) 2));
        this.onBack = new ShapeImportMapInitializer(this, (byte) 0);
    }

    public final void Content(int i, Composer composer) {
        composer.X(-872643079);
        // Bit 4 marks this activity as changed since the last composition and 2 as unchanged. The
        // low bit passed in forces recomposition.
        int changed = (composer.h(this) ? 4 : 2) | i;
        // Composition is skipped only when nothing changed and the caller did not force it;
        // composer.Q then reuses the previous output.
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            Object K = composer.K();
            EmptyMarker defaultConstructorMarker = ComposerEmpty.a;
            // A value remembered on first composition is reused on every recomposition, so the
            // holder survives redraws.
            if (K == defaultConstructorMarker) {
                K = new MutableHolder();
                composer.f0(K);
            }
            MutableHolder mutableHolder = (MutableHolder) K;
            boolean hF = composer.h(this);
            Object K2 = composer.K();
            // The callback is rebuilt whenever this activity instance differs from the one it
            // captured, which avoids calling into a stale activity.
            if (hF || K2 == defaultConstructorMarker) {
                K2 = new ExecuteOnceAction(this, (byte) 0);
                composer.f0(K2);
            }
            AlertDialogHost.e((Callback) K2, null, ComposableLambdas.y(-1560119870, new ValueCollector(mutableHolder, this, (byte) 1), composer), composer, 384, 2);
            Object K3 = composer.K();
            if (K3 == defaultConstructorMarker) {
                K3 = new ListEffectRunner(mutableHolder, null, (byte) 1);
                composer.f0(K3);
            }
            Decoder.e((Function2) K3, composer, Unit.a);
        } else {
            composer.Q();
        }
        // The scope update re-runs this method with the same flags when its state changes.
        ScopeUpdate scopeUpdateR = composer.r();
        if (scopeUpdateR != null) {
            scopeUpdateR.d = new ImportShapesContent(this, i);
        }
    }

    public final void MainLayout(Measurer measurer, ShapeListState shapeListState, Composer composer, int i) {
        composer.X(-549965584);
        // Each parameter takes two bits: 4/2 for measurer, 32/16 for the list state and 256/128
        // for this. The mask 0x93 compares the low bit of each pair. A result of 146 (0x92) means
        // all three are unchanged and the call is not forced.
        int changed = i | (composer.f(measurer) ? 4 : 2) | (composer.h(shapeListState) ? 32 : 16) | (composer.h(this) ? 256 : 128);
        if (composer.N(changed & 1, (changed & 0x93) != 146)) {
            Modifier3 modifier = Decoder.L(NoopModifier.a, measurer);
            CenterAlignment fillMaxSize = ModifierFactory.c;
            Modifier3 filledModifier = modifier.z(fillMaxSize);
            HorizontalAlignment2 arrangement = Arrangement.c;
            HorizontalBias alignment = Alignment2.w;
            ComposeRememberedState outerPolicy = RowLayoutPolicy.a(arrangement, alignment, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            Bundle2 locals = composer.l();
            Modifier3 outerModifier = Objects2.A(composer, filledModifier);
            ComposeDefaults.k.getClass();
            composer.Z();
            boolean inserting = composer.S;
            DefaultProvider nodeFactory = Applier.u0;
            // When inserting, a new layout node is created. Otherwise the existing node is reused,
            // and only the policy, locals, hash and modifier below are updated.
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            ComposerKey setPolicy = ViewAnimations.m;
            ComposeNodeHelper.z(setPolicy, composer, outerPolicy);
            ComposerKey setLocals = ViewAnimations.h;
            ComposeNodeHelper.z(setLocals, composer, locals);
            Integer integer = hashCode;
            ComposerKey setHash = ViewAnimations.n;
            ComposeNodeHelper.z(setHash, composer, integer);
            ComposeNodeHelper.y(composer);
            ComposerKey setModifier = ViewAnimations.g;
            ComposeNodeHelper.z(setModifier, composer, outerModifier);
            // Weight 1 with fill true lets the map take all height left over after the bottom bar.
            ScaleEnabledElement weight = new ScaleEnabledElement(1.0F, true);
            ComposeRememberedState innerPolicy = RowLayoutPolicy.a(arrangement, alignment, composer, 0);
            int innerHashCode = Long.hashCode(composer.T);
            Bundle2 innerLocals = composer.l();
            Modifier3 innerModifier = Objects2.A(composer, weight);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.z(setPolicy, composer, innerPolicy);
            ComposeNodeHelper.z(setLocals, composer, innerLocals);
            Helpers.s(innerHashCode, composer, setHash, composer);
            ComposeNodeHelper.z(setModifier, composer, innerModifier);
            // The map is inset by 6 on every side of the full-size area.
            Modifier3 mapModifier = Decoder.M(fillMaxSize, 6.0F);
            Object K = composer.K();
            if (K == ComposerEmpty.a) {
                K = new Formatter((byte) 3);
                composer.f0(K);
            }
            // Bits 0x70 pass on the list-state change flag, and 0x186 marks the other arguments as
            // static or stable.
            MapLayerHost.f(mapModifier, shapeListState, (Function) K, onBack, composer, changed & 0x70 | 0x186);
            // Each p(true) closes one node opened by Z. The two calls match the outer column and
            // the inner weighted box, and the order must be kept.
            composer.p(true);
            CoroutineScopes.a(null, null, null, null, ComposableLambdas.y(-2069102888, new ComposeContentLambda2(this, (byte) 9), composer), composer, 196608, 31);
            composer.p(true);
        } else {
            composer.Q();
        }
        ScopeUpdate scopeUpdateR = composer.r();
        if (scopeUpdateR != null) {
            scopeUpdateR.d = new ShapeContentBlock(this, measurer, shapeListState, i, (byte) 5);
        }
    }

    // Shape selection list above a row holding the import button.
    public final void ShapeSelectionLayout(Measurer measurer, Function onSelect, Composer composer, int i) {
        composer.X(-2014569973);
        int changed = i | (composer.f(measurer) ? 4 : 2) | (composer.h(onSelect) ? 32 : 16) | (composer.h(this) ? 256 : 128);
        if (composer.N(changed & 1, (changed & 0x93) != 146)) {
            NoopModifier baseModifier = NoopModifier.a;
            Modifier3 modifier = Decoder.L(baseModifier, measurer);
            ComposeRememberedState columnPolicy = RowLayoutPolicy.a(Arrangement.c, Alignment2.w, composer, 0);
            int hashCode = Long.hashCode(composer.T);
            Bundle2 locals = composer.l();
            Modifier3 columnModifier = Objects2.A(composer, modifier);
            ComposeDefaults.k.getClass();
            composer.Z();
            boolean inserting = composer.S;
            DefaultProvider nodeFactory = Applier.u0;
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            ComposerKey setPolicy = ViewAnimations.m;
            ComposeNodeHelper.z(setPolicy, composer, columnPolicy);
            ComposerKey setLocals = ViewAnimations.h;
            ComposeNodeHelper.z(setLocals, composer, locals);
            Integer integer = hashCode;
            ComposerKey setHash = ViewAnimations.n;
            ComposeNodeHelper.z(setHash, composer, integer);
            ComposeNodeHelper.y(composer);
            ComposerKey setModifier = ViewAnimations.g;
            ComposeNodeHelper.z(setModifier, composer, columnModifier);
            ScaleEnabledElement weight = new ScaleEnabledElement(1.0F, true);
            // The select callback is rebuilt when either this or onSelect changes. (changed &
            // 0x70) == 32 means onSelect was reported as changed.
            boolean invalid = composer.h(this) | ((changed & 0x70) == 32);
            Object K = composer.K();
            EmptyMarker empty = ComposerEmpty.a;
            if (invalid || K == empty) {
                K = new ActionCallback(this, onSelect, (byte) 29);
                composer.f0(K);
            }
            // The list takes the weighted space, so the button row below always stays visible.
            ShapeListDropdown.g(0, 510, null, null, null, null, (Function) K, composer, null, weight, null, false);
            Modifier3 rowModifier = Decoder.M(ModifierFactory.d(baseModifier, 1.0F), 16.0F);
            Result2 rowPolicy = ResultBuilder.a(Arrangement.d, Alignment2.r, composer, 6);
            int rowHashCode = Long.hashCode(composer.T);
            Bundle2 rowLocals = composer.l();
            Modifier3 materializedRowModifier = Objects2.A(composer, rowModifier);
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            ComposeNodeHelper.z(setPolicy, composer, rowPolicy);
            ComposeNodeHelper.z(setLocals, composer, rowLocals);
            Helpers.s(rowHashCode, composer, setHash, composer);
            ComposeNodeHelper.z(setModifier, composer, materializedRowModifier);
            boolean changedThis = composer.h(this);
            Object K2 = composer.K();
            if (changedThis || K2 == empty) {
                K2 = new ExecuteOnceAction(this, (byte) 3);
                composer.f0(K2);
            }
            // The button's enabled state is read from the view model on each composition, so it
            // follows changes to that flag.
            MapUiUtils.j((Callback) K2, null, (Boolean) getViewModel().m.getValue(), null, null, null, null, null, ComposableLambdas.f, composer, 805306368, 506);
            // Closes the button row, then the column. Both were opened with Z.
            composer.p(true);
            composer.p(true);
        } else {
            composer.Q();
        }
        ScopeUpdate scopeUpdateR = composer.r();
        if (scopeUpdateR != null) {
            scopeUpdateR.d = new ShapeContentBlock(this, measurer, onSelect, i, (byte) 6);
        }
    }

    public final void ShapesScreen(ContentSource contentSource, ShapeMapState shapeMapState, Composer composer, int i) {
        composer.X(1701511031);
        // Flags follow the same two-bit-per-argument layout as MainLayout, with 0x93 and 146
        // meaning all unchanged.
        int changed = (composer.h(contentSource) ? 4 : 2) | i | (composer.f(shapeMapState) ? 32 : 16) | (composer.h(this) ? 256 : 128);
        if (composer.N(changed & 1, (changed & 0x93) != 146)) {
            String title = ComposeStates.I(R.string.shapes, composer);
            ScaffoldHost.b(ComposableLambdas.y(382511667, new TitleContent(title, (byte) 9), composer), null, ComposableLambdas.y(-965621903, new ImportShapesContent2(this, contentSource, shapeMapState, (byte) 0), composer),
                    null, 0.0F, null, null, composer, 390, 250);
        } else {
            composer.Q();
        }
        ScopeUpdate scopeUpdateR = composer.r();
        if (scopeUpdateR != null) {
            scopeUpdateR.d = new ImportShapesContent2(this, contentSource, shapeMapState, i);
        }
    }

    public final ShapeImportViewModel getViewModel() {
        return (ShapeImportViewModel) this.viewModel.getValue();
    }

    // Saves the selected shapes and switches to the shape list.
    public final void importSelectedShapes() {
        ShapeImportViewModel viewModel = getViewModel();
        SnapshotStateList selection = viewModel.e;
        // The selection is read once as a snapshot here, so edits made while the loop runs do not
        // affect this import.
        ListBase selectedKeys = CoroutineScopes.y(selection).c;
        ArrayList arrayList = new ArrayList<>();
        Iterator iterator = selectedKeys.listIterator(0);
        while (iterator.hasNext()) {
            ShapeKey shapeKey = (ShapeKey) iterator.next();
            // Keys with no entry in the map are skipped rather than failing, so stale selections
            // are tolerated.
            FeatureStore featureStore = (FeatureStore) viewModel.g.get(shapeKey);
            if (featureStore != null) {
                arrayList.add(featureStore);
            }
        }
        // Nothing is stored and the screen stays open when no selected key maps to a loaded
        // feature store, so an empty selection does not navigate away.
        if (arrayList.isEmpty()) {
            return;
        }
        // The database is taken from this activity as context, and the write runs on the view
        // model scope so it is not tied to this activity's lifetime after finish.
        ShapeDatabase shapeDatabaseA = (ShapeDatabase) ShapeDatabase.d.a(this);
        CoroutineLauncher.s(
            viewModel.p,
            null,
            null,
            new AsyncTaskCoroutine(shapeDatabaseA, this, arrayList, viewModel, null, (byte) 16),
            3);
        // The flag is cleared before leaving, so the view model no longer reports it as set while
        // the shape list opens.
        getViewModel().n.setValue(Boolean.FALSE);
        // The activity is finished right after starting the list, so Back from the list does not
        // return to the import wizard.
        startActivity(new Intent(this, JPCShapeListActivity.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // This call runs before super.onCreate, ahead of any state restore or content setup.
        ActivityEnhancer.z(this);
        super.onCreate(bundle);
        // Only an incoming data URI starts loading. Without one the screen is still composed, just
        // with nothing loaded.
        Uri data = getIntent().getData();
        if (data != null) {
            ShapeImportViewModel viewModel = getViewModel();
            CoroutineLauncher.s(viewModel.p, null, null, new AsyncTaskCoroutine(data, this, viewModel, null), 3);
        }
        ImportShapesContent viewModel2 = new ImportShapesContent(this, (byte) 0);
        ActivityComposeHost.a(this, new ComposableContent(1411429792, true, viewModel2));
    }
}

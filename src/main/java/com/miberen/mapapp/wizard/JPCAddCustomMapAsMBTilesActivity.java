package com.miberen.mapapp.wizard;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.ActivityComposeHost;
import unnamed.ActivityEnhancer;
import unnamed.BundleBuilder;
import unnamed.ComposableContent;
import unnamed.ContentState;
import unnamed.ConversionState;
import unnamed.ConvertingState;
import unnamed.DownloadProgress;
import unnamed.EmptyState2;
import unnamed.ErrorState;
import unnamed.ImportActivityAction;
import unnamed.LoadingState;
import unnamed.MapConverterViewModel;
import unnamed.MbTilesConversionScreen;
import unnamed.ParcelableConverter;
import unnamed.UploadProgress;
import unnamed.ViewModelClassRef;

/**
 * Converts a map file to MBTiles on the maker's server: pick a file, watch the upload, the server's steps and the
 * download of the result. (The first commit's Composer calls, mended to the Compose runtime; the layouts go through
 * MbTilesConversionScreen.)
 */
public final class JPCAddCustomMapAsMBTilesActivity extends ParcelableConverter {

    public static final int DEFAULT_STATE = 0;
    public final BundleBuilder viewModelDelegate;
    public final MutableState<Boolean> busyState;
    /** The file picker; its result (SwitchLambda kind 5) starts the conversion of the picked file. */
    public final ActivityResultLauncher<String[]> filePicker;

    public JPCAddCustomMapAsMBTilesActivity() {
        this.viewModelDelegate = new BundleBuilder(ViewModelClassRef.factory.kotlinClassOf(MapConverterViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        this.busyState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.filePicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(), (ActivityResultCallback<Uri>) uri -> {
            if (uri != null) {
                getViewModel().convert(getApplicationContext().getContentResolver(), uri);
            }
        });
    }

    /**
     * The action area for the current state: the pick button; upload, converting and loading states with text
     * and a progress bar; the show-on-map button when done; an error line with a retry button.
     */
    public final void ShowConversionState(ConversionState state, Composer composer, int changed) {
        composer.startRestartGroup(605983997);
        int $dirty = changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            Function0<Unit> pick = () -> {
                filePicker.launch(new String[]{"*/*"});
                return Unit.INSTANCE;
            };
            MbTilesConversionScreen.mbtColumn(0, (Function3) ComposableLambdaKt.rememberComposableLambda(605983998, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c, f) -> {
                // Each state has its own replace group key, so switching state swaps the whole subtree.
                if (state.equals(ContentState.INSTANCE)) {
                    c.startReplaceGroup(-819859294);
                    MbTilesConversionScreen.mbtButton(0, pick, c, 0);
                } else if (state instanceof UploadProgress) {
                    c.startReplaceGroup(354295182);
                    float progress = ((UploadProgress) state).progress;
                    progressColumn(c, getString(R.string.uploading), () -> progress, ((int) (progress * 100.0f)) + "%");
                } else if (state instanceof ConvertingState) {
                    c.startReplaceGroup(354848377);
                    DownloadProgress p = ((ConvertingState) state).progress;
                    // A null label falls back to the generic in-progress string; "40% (4/10)" as the server gives it.
                    progressColumn(c, p.label == null ? getString(R.string.op_in_progress) : p.label, () -> p.percent / 100.0f,
                            p.percent + "% (" + p.current + "/" + p.total + ")");
                } else if (state instanceof LoadingState) {
                    c.startReplaceGroup(355584100);
                    progressColumn(c, getString(R.string.loading_please_wait), (Function0) new ImportActivityAction(this, (byte) 1),
                            getViewModel().progressMessage.getValue());
                } else if (state instanceof EmptyState2) {
                    c.startReplaceGroup(356357271);
                    MbTilesConversionScreen.mbtButton(1, (Function0) new ImportActivityAction(this, (byte) 2), c, 0);
                } else if (state instanceof ErrorState) {
                    c.startReplaceGroup(356824410);
                    MbTilesConversionScreen.mbtText(getString(R.string.error_occurred), 3, c, 0);
                    MbTilesConversionScreen.mbtButton(2, pick, c, 0);
                } else {
                    c.startReplaceGroup(-819857654);
                }
                c.endReplaceGroup();
                return Unit.INSTANCE;
            }, composer, 54), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ShowConversionState(state, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** A column spaced by 16: the text, the progress bar, and the figure under it (if any). */
    private static void progressColumn(Composer composer, String text, Function0<Float> progress, String figure) {
        MbTilesConversionScreen.mbtColumn(1, (Function3) ComposableLambdaKt.rememberComposableLambda(354295183, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c, f) -> {
            MbTilesConversionScreen.mbtText(text, 0, c, 0);
            MbTilesConversionScreen.mbtProgress(progress, c, 0);
            if (figure != null) {
                MbTilesConversionScreen.mbtText(figure, 1, c, 0);
            }
            return Unit.INSTANCE;
        }, composer, 54), composer, 48);
    }

    /** A title and the note that the map is processed on a server, 32 apart. */
    public final void ShowChooseMapHint(int $changed, Composer composer) {
        composer.startRestartGroup(977839492);
        if (composer.shouldExecute(($changed & 1) != 0, $changed & 1)) {
            MbTilesConversionScreen.mbtColumn(2, (Function3) ComposableLambdaKt.rememberComposableLambda(977839493, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c, f) -> {
                MbTilesConversionScreen.mbtText("Choose a map to convert", 1, c, 6);
                MbTilesConversionScreen.mbtText(getString(R.string.map_data_processed_on_server_msg), 2, c, 0);
                return Unit.INSTANCE;
            }, composer, 54), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ShowChooseMapHint(RecomposeScopeImplKt.updateChangedFlags($changed | 1), c);
                return Unit.INSTANCE;
            });
        }
    }

    /** The left part: an error message before the hint, the hint before a spinner (landscape only). */
    private void showMessageOrHint(ConversionState state, boolean spinner, Composer c) {
        String errorMessage = getViewModel().errorMessage.getValue();
        if (errorMessage != null) {
            c.startReplaceGroup(-1776282655);
            MbTilesConversionScreen.mbtText(errorMessage, 0, c, 0);
        } else if (state.equals(ContentState.INSTANCE)) {
            c.startReplaceGroup(-1775959170);
            ShowChooseMapHint(0, c);
        } else if (spinner) {
            c.startReplaceGroup(-1775902223);
            MbTilesConversionScreen.mbtSpinner(c, 0);
        } else {
            c.startReplaceGroup(98400244);
        }
        c.endReplaceGroup();
    }

    /** Chooses the layout from the landscape resource flag; the state is read here so a change recomposes it. */
    public final void ShowContent(int $changed, Composer composer) {
        composer.startRestartGroup(-655783815);
        int $dirty = (composer.changedInstance(this) ? 4 : 2) | $changed;
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            ConversionState state = getViewModel().conversionState.getValue();
            if (getResources().getBoolean(R.bool.landscape)) {
                composer.startReplaceGroup(1350759777);
                ShowLandscapeLayout(state, composer, 0);
            } else {
                composer.startReplaceGroup(1350809346);
                ShowPortraitLayout(state, composer, 0);
            }
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ShowContent(RecomposeScopeImplKt.updateChangedFlags($changed | 1), c);
                return Unit.INSTANCE;
            });
        }
    }

    /** Two equal columns: the error, hint or a spinner on the left, the state on the right. */
    public final void ShowLandscapeLayout(ConversionState state, Composer composer, int $changed) {
        composer.startRestartGroup(2050382084);
        int $dirty = $changed | (composer.changed(state) ? 4 : 2) | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            MbTilesConversionScreen.mbtRow(
                    (Function3) ComposableLambdaKt.rememberComposableLambda(2050382085, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c, f) -> {
                        showMessageOrHint(state, true, c);
                        return Unit.INSTANCE;
                    }, composer, 54),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(2050382086, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c, f) -> {
                        ShowConversionState(state, c, 0);
                        return Unit.INSTANCE;
                    }, composer, 54), composer, 54);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ShowLandscapeLayout(state, c, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** One column padded by 24: a square box with the error or the hint, the state below. */
    public final void ShowPortraitLayout(ConversionState state, Composer composer, int $changed) {
        composer.startRestartGroup(127232426);
        int $dirty = (composer.changed(state) ? 4 : 2) | $changed | (composer.changedInstance(this) ? 32 : 16);
        if (composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            MbTilesConversionScreen.mbtColumn(3, (Function3) ComposableLambdaKt.rememberComposableLambda(127232427, true, (Function3<ColumnScope, Composer, Integer, Unit>) (col, c, f) -> {
                MbTilesConversionScreen.mbtBox((Function2) ComposableLambdaKt.rememberComposableLambda(127232428, true, (Function2<Composer, Integer, Unit>) (c2, f2) -> {
                    showMessageOrHint(state, false, c2);
                    return Unit.INSTANCE;
                }, c, 54), c, 6);
                ShowConversionState(state, c, 0);
                return Unit.INSTANCE;
            }, composer, 54), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ShowPortraitLayout(state, c, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The scaffold: back leaves at once when nothing runs, else asks to stop; stop drops the server's job
     * (ImportActivityAction kinds 0, 4; the dialog's dismiss, kind 3).
     */
    public final void ShowScaffold(int $changed, Composer composer) {
        composer.startRestartGroup(-1632718862);
        int $dirty = (composer.changedInstance(this) ? 4 : 2) | $changed;
        if (composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            MbTilesConversionScreen.mbtScaffold((Function0) new ImportActivityAction(this, (byte) 0), busyState.getValue(),
                    (Function0) new ImportActivityAction(this, (byte) 4), (Function0) new ImportActivityAction(this, (byte) 3),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1039260360, true, (Function2<Composer, Integer, Unit>) (c, f) -> {
                        ShowContent(0, c);
                        return Unit.INSTANCE;
                    }, composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, f) -> {
                ShowScaffold(RecomposeScopeImplKt.updateChangedFlags($changed | 1), c);
                return Unit.INSTANCE;
            });
        }
    }

    /** The delegate decides when the view model instance is obtained. */
    public final MapConverterViewModel getViewModel() {
        return (MapConverterViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEnhancer.enhance(this);
        ActivityComposeHost.setContent(this, new ComposableContent(1130630312, true, (Function2<Composer, Integer, Unit>) (c, f) -> {
            ShowScaffold(0, c);
            return Unit.INSTANCE;
        }));
    }
}

/*
 * No-argument callback for the WMTS layer wizard. The action byte fixed at construction selects
 * one of five actions. Every branch goes through the activity's view model. Depending on the
 * branch, it finishes the activity, updates state, or launches a coroutine. Most launches use the
 * view model's scope, so they end when the view model is cleared. Action 3 instead launches in a
 * scope built from the shared dispatcher. Whichever branch runs, invoke returns Unit.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.miberen.mapapp.layers.CustomWMTSTiledMapLayer;
import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WmtsWizardAction implements Function0<Unit> {
    public final byte actionId;
    public final JPCAddWMTSLayerWizardActivity activity;

    public WmtsWizardAction(JPCAddWMTSLayerWizardActivity jPCAddWMTSLayerWizardActivity, byte b) {
        this.actionId = b;
        this.activity = jPCAddWMTSLayerWizardActivity;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        byte b = this.actionId;
        JPCAddWMTSLayerWizardActivity jPCAddWMTSLayerWizardActivity = this.activity;
        switch (b) {
            case 0:
                // Back step: on any page after the first, it launches the type-2 layer coroutine;
                // on page 0 the activity finishes instead.
                if (jPCAddWMTSLayerWizardActivity.getViewModel().pageCounter.getCurrentPage() > 0) {
                    PageCounterMapActivity viewModel = jPCAddWMTSLayerWizardActivity.getViewModel();
                    // The shared dispatcher is passed explicitly here, unlike actions 2 and
                    // default, which pass null.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), DispatcherHolder.dispatcher, null, new WmtsLayerCoroutine(viewModel, null, (byte) 2), 2);
                    break;
                } else {
                    jPCAddWMTSLayerWizardActivity.finish();
                    break;
                }
            case 1:
                // Launches the same coroutine as action 0 but skips the page check.
                PageCounterMapActivity viewModel2 = jPCAddWMTSLayerWizardActivity.getViewModel();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel2), DispatcherHolder.dispatcher, null, new WmtsLayerCoroutine(viewModel2, null, (byte) 2), 2);
                break;
            case 2:
                PageCounterMapActivity viewModel3 = jPCAddWMTSLayerWizardActivity.getViewModel();
                // Only the first pair in events is used; with an empty list, nothing is stored or
                // launched.
                LayerTileMatrixSetPair layerTileMatrixSetPair = (LayerTileMatrixSetPair) CollectionUtils.firstOrNull(viewModel3.events);
                if (layerTileMatrixSetPair != null) {
                    // The result is stored before the launch, so the type-1 coroutine can read the
                    // chosen pair.
                    viewModel3.resultValue.setValue(layerTileMatrixSetPair);
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel3), null, null, new WmtsLayerCoroutine(viewModel3, null, (byte) 1), 3);
                    break;
                }
                break;
            case 3:
                PageCounterMapActivity viewModel4 = jPCAddWMTSLayerWizardActivity.getViewModel();
                // Loading is set to true before the coroutine is launched, so the flag is already
                // on when the work starts.
                viewModel4.isLoading.setValue(Boolean.TRUE);
                // This launch is not tied to the view model's scope, so clearing the view model
                // does not cancel it through that scope.
                CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatcher), DispatcherHolder.dispatcher, null, new ActivityCoroutine(viewModel4, null, (byte) 2), 2);
                break;
            default:
                // Only pages 2 and 3 act; any other page falls through to the final break and does
                // nothing.
                int intValue = jPCAddWMTSLayerWizardActivity.getViewModel().pageCounter.getCurrentPage();
                if (intValue == 2) {
                    PageCounterMapActivity viewModel5 = jPCAddWMTSLayerWizardActivity.getViewModel();
                    // Page 2 launches the type-0 layer coroutine in the view model's scope.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel5), null, null, new WmtsLayerCoroutine(viewModel5, null, (byte) 0), 3);
                    break;
                } else if (intValue == 3) {
                    PageCounterMapActivity viewModel6 = jPCAddWMTSLayerWizardActivity.getViewModel();
                    // Callback built with action 0 and handed to the save coroutine below.
                    WmtsWizardCallback onCancelClick = new WmtsWizardCallback(jPCAddWMTSLayerWizardActivity, (byte) 0);
                    MutableState<String> errorMessage = viewModel6.errorMessage;
                    // Saving needs four things: a layer source, a chosen pair, provider data and a
                    // layer. A missing source, pair or data exits with no message. Only a missing
                    // layer sets an error.
                    Pair<String, String> labeledIcon = viewModel6.getLayerSource();
                    if (labeledIcon != null) {
                        LayerTileMatrixSetPair layerTileMatrixSetPair2 = viewModel6.resultValue.getValue();
                        if (layerTileMatrixSetPair2 != null) {
                            ProviderRegistry providerRegistry = viewModel6.data.getValue();
                            if (providerRegistry != null) {
                                CustomWMTSTiledMapLayer mapController = viewModel6.getLoadJob();
                                if (mapController == null) {
                                    errorMessage.setValue("No WMTS Layer created");
                                    break;
                                } else {
                                    // Builds the extra from the provider data and the chosen layer
                                    // and tile matrix set. Its name and value are first taken from
                                    // the source pair's first and second parts.
                                    WmtsExtra combineSources = PageCounterMapActivity.combineSources(providerRegistry, layerTileMatrixSetPair2.layer, layerTileMatrixSetPair2.tileMatrixSet);
                                    if (combineSources != null) {
                                        combineSources.name = labeledIcon.getFirst();
                                        combineSources.value = labeledIcon.getSecond();
                                        // The name typed on the name page wins.
                                        String name = viewModel6.pager.getValue().trim();
                                        // Because the name was trimmed, an all-blank entry keeps
                                        // the source pair's name.
                                        if (!name.isEmpty()) {
                                            combineSources.name = name;
                                        }
                                    }
                                    // A null extra from combineSources is caught here, after the
                                    // naming step has been skipped.
                                    if (combineSources == null) {
                                        errorMessage.setValue("Could not create WMTS Extra");
                                        break;
                                    } else {
                                        // The application context, not the activity, is passed to
                                        // the database helper and the coroutine, so neither holds
                                        // on to the activity.
                                        Context applicationContext = viewModel6.getApplication().getApplicationContext();
                                        CoroutineScopes.getFeatures(applicationContext);
                                        applicationContext.getClass();
                                        // Launches the type-8 body with the callback, the layer
                                        // database helper, the context, the layer and the extra,
                                        // in the view model's scope.
                                        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel6), null, null, new CoroutineBody(onCancelClick, (LayerDao) LayerDatabaseHelper.getDatabaseHelper(applicationContext), applicationContext, mapController, combineSources, null, (byte) 8), 3);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
        return unit;
    }
}

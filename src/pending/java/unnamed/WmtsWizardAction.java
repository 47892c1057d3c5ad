package unnamed;

import android.content.Context;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

/**
 * One class carries several wizard callbacks, picked by actionId; the activity is shared by all
 * branches.
 */
public final class WmtsWizardAction implements ComposeLambda1 {
    public final byte actionId;
    public final JPCAddWMTSLayerWizardActivity activity;

    public WmtsWizardAction(JPCAddWMTSLayerWizardActivity jPCAddWMTSLayerWizardActivity, byte b) {
        this.actionId = b;
        this.activity = jPCAddWMTSLayerWizardActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        byte b = this.actionId;
        JPCAddWMTSLayerWizardActivity jPCAddWMTSLayerWizardActivity = this.activity;
        // Unknown ids fall to the default branch, which acts as the page-dependent "next" handler.
        switch (b) {
            case 0:
                int i = JPCAddWMTSLayerWizardActivity.$stable;
                // Back from a later page steps the view model back; on the first page (page 0) it
                // closes the wizard instead.
                if (jPCAddWMTSLayerWizardActivity.getViewModel().pageCounter.getCurrentPage() > 0) {
                    PageCounterMapActivity viewModel = jPCAddWMTSLayerWizardActivity.getViewModel();
                    BuildersKt.launch(ViewModelKt.viewModelScope(viewModel), Scopes.dispatcher, null, new WmtsLayerCoroutine(viewModel, null, (byte) 2), 2);
                    break;
                } else {
                    jPCAddWMTSLayerWizardActivity.finish();
                    break;
                }
            case 1:
                int i2 = JPCAddWMTSLayerWizardActivity.$stable;
                PageCounterMapActivity viewModel2 = jPCAddWMTSLayerWizardActivity.getViewModel();
                BuildersKt.launch(ViewModelKt.viewModelScope(viewModel2), Scopes.dispatcher, null, new WmtsLayerCoroutine(viewModel2, null, (byte) 2), 2);
                break;
            case 2:
                int i3 = JPCAddWMTSLayerWizardActivity.$stable;
                PageCounterMapActivity viewModel3 = jPCAddWMTSLayerWizardActivity.getViewModel();
                // Only the first layer choice is taken; an empty list leaves the result unset and
                // launches nothing.
                LayerTileMatrixSetPair layerTileMatrixSetPair = (LayerTileMatrixSetPair) CollectionUtils.firstOrNull(viewModel3.layerChoices);
                if (layerTileMatrixSetPair != null) {
                    viewModel3.resultValue.setValue(layerTileMatrixSetPair);
                    BuildersKt.launch(ViewModelKt.viewModelScope(viewModel3), null, null, new WmtsLayerCoroutine(viewModel3, null, (byte) 1), 3);
                    break;
                }
                break;
            case 3:
                int i4 = JPCAddWMTSLayerWizardActivity.$stable;
                PageCounterMapActivity viewModel4 = jPCAddWMTSLayerWizardActivity.getViewModel();
                // The loading flag is raised before the coroutine starts so the UI shows progress
                // at once.
                viewModel4.isLoading.setValue(Boolean.TRUE);
                BuildersKt.launch(ActivityRegistry.scopeFor(Scopes.dispatcher), Scopes.dispatcher, null, new ActivityCoroutine(viewModel4, null, (byte) 2), 2);
                break;
            default:
                int i5 = JPCAddWMTSLayerWizardActivity.$stable;
                int intValue = jPCAddWMTSLayerWizardActivity.getViewModel().pageCounter.getCurrentPage();
                // Page 2 and page 3 have work to do; any other page makes the default branch a
                // no-op.
                if (intValue == 2) {
                    PageCounterMapActivity viewModel5 = jPCAddWMTSLayerWizardActivity.getViewModel();
                    BuildersKt.launch(ViewModelKt.viewModelScope(viewModel5), null, null, new WmtsLayerCoroutine(viewModel5, null, (byte) 0), 3);
                    break;
                } else if (intValue == 3) {
                    PageCounterMapActivity viewModel6 = jPCAddWMTSLayerWizardActivity.getViewModel();
                    WmtsWizardCallback onCancelClick = new WmtsWizardCallback(jPCAddWMTSLayerWizardActivity, (byte) 0);
                    MutableLiveValue errorMessage = viewModel6.errorMessage;
                    LabeledIcon labeledIcon = viewModel6.locationProvider;
                    // A missing location provider, result or registry ends the step silently; only
                    // a missing map controller or a failed combine sets an error message.
                    if (labeledIcon != null) {
                        LayerTileMatrixSetPair layerTileMatrixSetPair2 = (LayerTileMatrixSetPair) viewModel6.resultValue.getValue();
                        if (layerTileMatrixSetPair2 != null) {
                            ProviderRegistry providerRegistry = (ProviderRegistry) viewModel6.stateHolder.getValue();
                            if (providerRegistry != null) {
                                MapController mapController = viewModel6.mapController;
                                if (mapController == null) {
                                    errorMessage.setValue("No WMTS Layer created");
                                    break;
                                } else {
                                    WmtsExtra combineSources = PageCounterMapActivity.combineSources(providerRegistry, layerTileMatrixSetPair2.layer, layerTileMatrixSetPair2.tileMatrixSet);
                                    if (combineSources != null) {
                                        // Name and value are copied from the labeled icon onto the
                                        // new extra before it is saved.
                                        combineSources.name = (String) labeledIcon.name;
                                        combineSources.value = (String) labeledIcon.value;
                                    }
                                    if (combineSources == null) {
                                        errorMessage.setValue("Could not create WMTS Extra");
                                        break;
                                    } else {
                                        Context applicationContext = viewModel6.application.getApplicationContext();
                                        // The registry is initialized before the database helper
                                        // is fetched from the same context.
                                        ActivityRegistry.ensureInitialized(applicationContext);
                                        applicationContext.getClass();
                                        BuildersKt.launch(ViewModelKt.viewModelScope(viewModel6), null, null, new CoroutineBody(onCancelClick, FeatureManager.getDatabaseHelper(applicationContext), applicationContext, mapController, combineSources, null, (byte) 8), 3);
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

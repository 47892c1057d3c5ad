/*
 * Flow collector whose emit dispatches on the kind byte, casting the stored target and the emitted
 * value to the types each branch needs. The branches start stylus handwriting or update cursor
 * anchors through an input method manager, refresh a route helper, and re-lay out a fold-aware
 * layout with an animated transition. Others turn map conversion results into state and start a
 * download, push progress or values into observable holders, clear a route's in-progress flag, or
 * dismiss a dialog. The continuation is never used, and every branch hands back the unit value.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.CursorAnchorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.util.Objects;
import java.util.UUID;

public final class SwitchCallback implements ValueCollector {
    public final Object target;

    public final byte kind;

    public SwitchCallback(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }


    @Override
    public final Object emit(Object obj, SuspendContinuation continuation) {
        byte b = this.kind;
        Object result = null;
        UnitValue unit = UnitValue.INSTANCE;
        Object obj2 = this.target;
        switch (b) {
            case 0: {
                InputMethodHelper inputHelper = (InputMethodHelper) obj2;
                // Below API level 34 the emission is ignored, and unit is still returned.
                if (Build.VERSION.SDK_INT >= 34) {
                    inputHelper.inputMethodManager().startStylusHandwriting((View) inputHelper.view);
                }
                return unit;
            }
            case 1:
                ((RouteGeoHelper) obj2).refresh();
                return unit;
            case 2: {
                CursorAnchorInfo info = (CursorAnchorInfo) obj;
                RouteGeoHelper helper = ((CursorInfoHandler) obj2).helper;
                helper.inputMethodManager().updateCursorAnchorInfo((View) helper.view, info);
                return unit;
            }
            case 3: {
                FoldFeature feature = (FoldFeature) obj;
                ViewHolderRef holder = ((FoldStateObserver) obj2).holder;
                // With no holder, the fold feature is dropped and nothing is laid out.
                if (holder != null) {
                    FoldAwareLayout layout = (FoldAwareLayout) holder.view;
                    layout.foldFeature = feature;
                    ViewTransition transition = new ChangeBoundsTransition();
                    // A 300 ms bounds change using a path interpolator with control points (0.2,
                    // 0) and (0, 1).
                    transition.duration = 300L;
                    transition.interpolator = new PathInterpolator(0.2f, 0f, 0f, 1.0f);
                    // The transition is begun before requestLayout, so the coming layout pass runs
                    // with it already in place.
                    TransitionStarter.beginDelayed(layout, transition);
                    layout.requestLayout();
                    result = unit;
                }
                if (result == SuspendMarker.COROUTINE_SUSPENDED) {
                    return result;
                } else {
                    return unit;
                }
            }
            case 4: {
                ConversionResult conversion = (ConversionResult) obj;
                MapConversionModel model = (MapConversionModel) obj2;
                ObservableValue mapName = model.mapName;
                // The map name is filled only once, from the first result that carries a non-null
                // name.
                if (mapName.getValue() == null) {
                    String name = conversion.name;
                    if (name != null) {
                        mapName.setValue(name);
                        Objects.toString(mapName);
                    }
                }
                ObservableValue conversionState = model.conversionState;
                ConversionStatus status = conversion.status;
                String message = conversion.message;
                int ordinal = status.ordinal();
                Object newState;
                // Status ordinal 2 takes the completed path and 3 the failure path; every other
                // ordinal yields a running state that carries the whole result.
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        newState = new ConversionRunning(conversion);
                    } else {
                        // Failures fall back to a fixed message when the result carries none.
                        String error = message == null ? "Conversion failed" : message;
                        newState = new ConversionFailed(error);
                    }
                } else {
                    String mapUrl = conversion.mapUrl;
                    if (mapUrl != null) {
                        Context applicationContext = model.app.getApplicationContext();
                        File baseDir = ModifierUtils.getBaseDir(applicationContext);
                        final File file = new File(baseDir, "custommaps");
                        // The custommaps folder under the base directory is created on demand
                        // before a file is placed in it.
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        int i3 = StringSearch.lastIndexOf(mapUrl, '/', 0, 6);
                        String fileName;
                        // If the search returns 5, the file name is the text from position 6 on; a
                        // result of 0 or less uses a random UUID instead.
                        if (i3 > 0) {
                            fileName = mapUrl.substring(i3 + 1);
                        } else {
                            fileName = UUID.randomUUID().toString();
                        }
                        File mapFile = new File(file, fileName);
                        // Progress and download state are cleared before the download task is
                        // launched on the view model scope, so observers start from empty values.
                        model.progress.setFloat(0.0f);
                        model.downloadState.setValue(null);
                        ValuePair pair = new ValuePair(null, null);
                        CoroutineLauncher.launch(StreamUtils.viewModelScope(model), null, null, new MapDownloadTask(mapUrl, mapFile, model, pair, applicationContext, fileName, null), 3);
                        // The state switches to downloading at once, while the launched task runs
                        // on its own.
                        newState = ConversionDownloading.INSTANCE;
                    } else {
                        // A completed result without a map URL is reported as a failure.
                        String error = message == null ? "Conversion completed, but map URL is missing" : message;
                        newState = new ConversionFailed(error);
                    }
                }
                conversionState.setValue(newState);
                return unit;
            }
            case 5: {
                float floatValue = ((Number) obj).floatValue();
                ((ProgressModel) obj2).progress.setFloat(floatValue);
                return unit;
            }
            case 6:
                ((DelegatingProperty) obj2).setValue(obj);
                return unit;
            // The emitted value is ignored; any emission sets the in-progress flag to false.
            case 7:
                ((RouteHolder) obj2).inProgress.setValue(Boolean.FALSE);
                return unit;
            default: {
                boolean booleanValue = (Boolean) obj;
                StoppingPlacesFragment fragment = (StoppingPlacesFragment) obj2;
                // Only a true value acts. The fragment tagged stopLocsDlg is looked up in the
                // parent fragment manager and handed to a transaction there; when it is absent,
                // this fragment dismisses itself.
                if (booleanValue) {
                    // Any exception from the lookup or the dismissal is caught and ignored, and
                    // unit is returned either way.
                    try {
                        FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
                        String str = "stopLocsDlg";
                        Fragment dialog = parentFragmentManager.findFragmentByTag(str);
                        if (dialog != null) {
                            androidx.fragment.app.a transaction = new androidx.fragment.app.a(parentFragmentManager);
                            transaction.l(dialog);
                            int i10 = transaction.j(false, true);
                            Integer.valueOf(i10);
                        } else {
                            fragment.dismiss();
                        }
                    } catch (Exception e) {
                    }
                }
                return unit;
            }
        }
    }
}

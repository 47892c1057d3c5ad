package unnamed;

import android.content.Context;

import com.miberen.mapapp.ScreenTileMapView2;
import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the GeoPDF screen: kind 0 takes the typed URL into the view model, kind 1 (a tap on
 * the preview) opens the file picker for a PDF, kind 2 makes the preview's map view.
 */
public final class ChangeLambda implements Function0, Function1 {
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;
    public final byte kind;

    public ChangeLambda(JPCAddCustomOnlineGeoPDFLayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        activity.filePickerLauncher.launch(new String[]{"application/pdf"});
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object arg) {
        if (kind == 0) {
            activity.getViewModel().urlText.setValue((String) arg);
            return Unit.INSTANCE;
        }
        ScreenTileMapView2 view = new ScreenTileMapView2((Context) arg);
        activity.mapView = view;
        return view;
    }
}

package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;
import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

/**
 * Window insets listener, by kind: 0 pads the navigation drawer's title by the system bars and its
 * list below it by all but the top inset; 28 pads the map's inner container by the
 * system bars at the sides and top, keeps the bottom inset for the map's overlays
 * (BaseMapActivity.toolbarInfo) and lays them out again; the insets are consumed. Java twin of the
 * map's kind; 17 (a result callback) takes the file picked on the online GeoPDF screen, 18 the file
 * picked in the shape list's Import, which opens the several-shapes import with it. The pending
 * DispatchHandler.kt holds the other kinds.
 */
public final class DispatchHandler implements OnApplyWindowInsetsListener, ActivityResultCallback<Object> {
    public final Object target;
    public final byte kind;

    public DispatchHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        if (kind == 0) {
            View listView = (ListView) target;
            Insets sysInsets = windowInsets.getInsets(647);
            view.setPadding(sysInsets.left, sysInsets.top, sysInsets.right, sysInsets.bottom);
            // The list gets the side and bottom insets but no top padding, because the
            // delegate view above it already pads by the top inset.
            listView.setPadding(sysInsets.left, 0, sysInsets.right, sysInsets.bottom);
            return WindowInsetsCompat.CONSUMED;
        }
        if (kind != 28) {
            return windowInsets;
        }
        BaseMapActivity activity = (BaseMapActivity) target;
        Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(bars.left, bars.top, bars.right, 0);
        InsetsValues insets = activity.toolbarInfo;
        if (insets == null) {
            insets = new InsetsValues();
            activity.toolbarInfo = insets;
        }
        insets.bottom = bars.bottom;
        activity.updateMapInsets();
        return WindowInsetsCompat.CONSUMED;
    }

    @Override
    public void onActivityResult(Object o) {
        if (kind == 17 && o != null) {
            // (DispatchHandler.kt hands it to ActivityUriTask kind 5, written nowhere: the view
            // model copies the file and hands it to the GeoPDF layer.)
            JPCAddCustomOnlineGeoPDFLayerActivity activity = (JPCAddCustomOnlineGeoPDFLayerActivity) target;
            activity.getViewModel().open(activity, (Uri) o);
        } else if (kind == 18) {
            android.content.Context activity = (JPCShapeListActivity) target;
            ActivityResult cresult = (ActivityResult) o;
            if (cresult.getResultCode() == android.app.Activity.RESULT_OK) {
                Intent intent = new Intent(activity, JPCImportMultipleShapesActivity.class);
                // The picked URI is passed to the import screen; it may be null if the result
                // has no data.
                Intent data = cresult.getData();
                intent.setData(data != null ? data.getData() : null);
                activity.startActivity(intent);
            }
        }
    }
}

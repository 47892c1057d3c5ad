package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;

import com.miberen.mapapp.P2PRouteDetailsFragmentActivity;
import com.miberen.mapapp.ui.ScalableImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Background blocks chosen by kind; 0: the shape list's back (JPCShapeListActivity.handleBack) takes
 * the pane navigator (target) back until other panes show; 22: loads the route list, see invoke; 16: deletes a route, see invoke; 24: loads the image at url (first) and shows it in the
 * scalable view (target) on its UI thread; an unreadable image leaves the view as it was.
 */
public final class RouteCoroutine implements Function2 {
    public final Object target;
    public final Object first;
    public final Object second;
    public final byte kind;

    public RouteCoroutine(Object target, Object first, Object second, byte kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        if (kind == 0) {
            return new PopUntilValueContinuation((ThreePaneScaffoldNavigator) target).invoke((CoroutineScope) scope, (Continuation) continuation);
        }
        if (kind == 22) {
            // 22: loads the routes and folders of the route list's open folder into its list
            RoutesViewModel vm = (RoutesViewModel) target;
            ArrayList items = vm.getChildren(null, vm.currentFolder != null ? vm.currentFolder.id : -1L);
            vm.updateDistances(items);
            vm.sortList(items, vm.sortOrder);
            vm.routeList.setValue(items);
            return Unit.INSTANCE;
        }
        if (kind == 16) {
            // 16: deletes the route shown by the details screen (target) from the route store
            // (first) and closes the screen
            P2PRouteDetailsFragmentActivity activity = (P2PRouteDetailsFragmentActivity) target;
            ((RouteDatabase) first).deleteRoutes(new long[]{activity.routeId});
            activity.finish();
            return Unit.INSTANCE;
        }
        ScalableImageView view = (ScalableImageView) target;
        try (InputStream in = new URL((String) first).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                view.post(() -> view.setImageBitmap(bitmap));
            }
        } catch (Exception e) {
            ErrorReporter.reportError(e.toString());
        }
        return Unit.INSTANCE;
    }
}

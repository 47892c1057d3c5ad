/*
 * Long-running task for a page request of type "bbox" that has bounds set. It walks every tile of
 * those bounds across the request's zoom range through a TileDeleteCallback, then deletes the
 * request's entry from BulkDownloadStore. A request without bounds, or of another type, leaves the
 * task untouched.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.miberen.northamerica.free.R;

public final class LocationBoundsTask extends LongRunningTask {
    public int attempts;
    public long startTime;

    public final Context appContext;
    public final PageState request;
    public final boolean skipCalculation;

    public LocationBoundsTask(Activity activity, PageState request) {
        super(activity);
        // The getClass() call is a null check: a null request or context throws
        // NullPointerException here.
        request.getClass();
        this.request = request;
        // Always true, so run uses a total of 1 and never calls startTask.
        this.skipCalculation = true;
        Context context = activity.getApplicationContext();
        context.getClass();
        this.appContext = context;
    }

    @Override
    public final String getTitle(Context context) {
        return context.getString(R.string.delete_cached_data);
    }

    @Override
    public final void run() {
        PageState pageRequest = this.request;
        GeoBounds bounds = pageRequest.bbox;
        if(bounds == null) {
            return;
        }
        if(!Objects2.areEqual(pageRequest.type, "bbox")) {
            return;
        }
        // The state is set only after both checks pass, so a skipped request never shows as
        // running.
        this.state = TaskState.Running;
        BoundsCalculator calculator = new BoundsCalculator();
        long total;
        if(this.skipCalculation) {
            total = 1L;
        } else {
            total = calculator.countTiles(bounds, pageRequest.fromZoom, pageRequest.toZoom, pageRequest.tileSize);
            getService().startTask(this, total);
        }
        TileDeleteCallback taskCallback = new TileDeleteCallback(this, total, (byte) 1);
        BoundsCalculator.forEachTile(calculator, bounds, pageRequest.fromZoom, pageRequest.toZoom, taskCallback);
        ((BulkDownloadStore) BulkDownloadStore.instance.get(appContext)).deleteDownload(pageRequest.id);
    }
}

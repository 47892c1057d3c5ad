package unnamed;

import android.app.Activity;
import android.content.Context;

public final class LocationBoundsTask extends LongRunningTask {
    public int attempts;
    public long startTime;

    public final Context appContext;
    public final PageState request;
    public final boolean skipCalculation;

    public LocationBoundsTask(Activity activity, PageState request) {
        super(activity);
        request.getClass();
        this.request = request;
        this.skipCalculation = true;
        Context context = activity.getApplicationContext();
        context.getClass();
        this.appContext = context;
    }

    @Override
    public final void run() {
        PageState pageRequest = this.request;
        GeoBounds bounds = pageRequest.bounds;
        if(bounds == null) {
            return;
        }
        if(!Objects2.areEqual(pageRequest.areaType, "bbox")) {
            return;
        }
        this.state = TaskState.Running;
        BoundsCalculator calculator = new BoundsCalculator();
        long total;
        if(this.skipCalculation) {
            total = 1L;
        } else {
            total = calculator.calculateTotal(bounds, pageRequest.minZoom, pageRequest.maxZoom, pageRequest.countOptions);
            this.getScheduler().schedule(this, 100L);
        }
        TaskCallback taskCallback = new TaskCallback(this, total, (byte) 1);
        BoundsCalculator.iterate(calculator, bounds, pageRequest.minZoom, pageRequest.maxZoom, taskCallback);
    }
}

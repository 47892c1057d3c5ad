package unnamed;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

public final class BackPressAction implements f92 {

    public final byte mode;

    public BackPressAction(JPCImportMultipleShapesActivity activity, b31 scope, ShapeMapState viewModel) {
        mode = 0;
        this.activity = activity;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    public BackPressAction(JPCImportMultipleShapesActivity activity, ShapeMapState viewModel, b31 scope) {
        mode = 1;
        this.activity = activity;
        this.viewModel = viewModel;
        this.scope = scope;
    }

    public final JPCImportMultipleShapesActivity activity;
    public final b31 scope;
    public final ShapeMapState viewModel;

    @Override
    public final Object a() {
        byte mode = this.mode;
        t47 unit = t47.a;
        b31 scope = this.scope;
        ShapeMapState viewModel = this.viewModel;
        JPCImportMultipleShapesActivity activity = this.activity;
        // Both modes take the same steps, and the mode byte is only passed on to the pop
        // continuation. An open overlay is closed first, without leaving the screen.
        switch (mode) {
            case 0:
            default: {
                int i = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                if (!((Boolean) activity.getViewModel().overlayVisible.getValue()).booleanValue()) {
                    // When the map state can step back, a pop runs in the given scope. Only with
                    // nothing left to pop does the activity finish.
                    if (ShapeMapState.canGoBack(viewModel)) {
                        // Passing 3 as the last argument leaves the two null arguments at their
                        // defaults.
                        j61.s(scope, null, null, new PopUntilValueContinuation(viewModel, null, (byte)0), 3);
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.getViewModel().overlayVisible.setValue(Boolean.FALSE);
                }
                return unit;
            }
            case 1: {
                int i2 = JPCImportMultipleShapesActivity.INITIAL_VALUE;
                // Same order as mode 0: closing the overlay wins over popping, and popping wins
                // over finishing.
                if (!((Boolean) activity.getViewModel().overlayVisible.getValue()).booleanValue()) {
                    if (ShapeMapState.canGoBack(viewModel)) {
                        j61.s(scope, null, null, new PopUntilValueContinuation(viewModel, null, (byte)1), 3);
                    } else {
                        activity.finish();
                    }
                } else {
                    activity.getViewModel().overlayVisible.setValue(Boolean.FALSE);
                }
                return unit;
            }
        }

    }
}

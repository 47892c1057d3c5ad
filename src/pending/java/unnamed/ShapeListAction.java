package unnamed;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

/**
 * Callback bound to the shape list activity. Both action values currently do the same thing.
 */
public final class ShapeListAction implements Callback {

    public final byte action;
    public final ContentSource shape;
    public final ShapeMapState callback;
    public final JPCShapeListActivity activity;

    public ShapeListAction(JPCShapeListActivity activity, ContentSource shape, ShapeMapState callback, byte action) {
        this.action = action;
        this.activity = activity;
        this.shape = shape;
        this.callback = callback;
    }

    /**
     * Always returns the unit instance after calling handleBack.
     */
    @Override
    public final Object run() {
        int i = this.action;
        UnitValue unit2 = UnitValue.INSTANCE;
        ShapeMapState callback2 = this.callback;
        ContentSource shape2 = this.shape;
        JPCShapeListActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = JPCShapeListActivity.DEFAULT_ZERO;
                activity.handleBack(shape2, callback2);
                return unit2;
            default:
                int i3 = JPCShapeListActivity.DEFAULT_ZERO;
                activity.handleBack(shape2, callback2);
                return unit2;
        }
    }
}

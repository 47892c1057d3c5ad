package unnamed;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

public final class ImportShapeCallback implements v92 {
    public final byte mode;
    public final JPCImportShapeActivity activity;
    public final kt4 source;
    public final ShapeListState layer;
    public final int flags;

    public ImportShapeCallback(JPCImportShapeActivity activity, kt4 source, ShapeListState shapeListState, int i, byte b) {
        this.mode = b;
        this.activity = activity;
        this.source = source;
        this.layer = shapeListState;
        this.flags = i;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        byte mode = this.mode;
        t47 unit = t47.a;
        int i = this.flags;
        ShapeListState shapeListState = this.layer;
        kt4 source = this.source;
        JPCImportShapeActivity activity = this.activity;
        // obj2 is only null-checked through getClass; its integer value is unused.
        ec2 composer = (ec2) obj;
        ((Integer) obj2).getClass();
        int i2 = JPCImportShapeActivity.INITIAL_STATE;
        // The lowest flag bit is always set before updating. Mode 0 draws with padding and every
        // other mode draws without.
        switch (mode) {
            case 0:
                activity.drawContentWithPadding(source, shapeListState, composer, Bits.updateFlags(i | 1));
                return unit;
            default:
                activity.drawContent(source, shapeListState, composer, Bits.updateFlags(i | 1));
                return unit;
        }
    }
}

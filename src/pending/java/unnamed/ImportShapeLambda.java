package unnamed;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

public final class ImportShapeLambda implements v92 {
    public final byte kind;
    public final JPCImportShapeActivity activity;
    public final xa4 modifier;
    public final int flags;

    public ImportShapeLambda(JPCImportShapeActivity activity, xa4 modifier, int flags, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object o(Object p0, Object p1) {
        byte kind = this.kind;
        t47 unit = t47.a;
        int mFlags = this.flags;
        xa4 modifier = this.modifier;
        JPCImportShapeActivity activity = this.activity;
        ec2 composer = (ec2) p0;
        ((Integer) p1).intValue();
        int i = JPCImportShapeActivity.INITIAL_STATE;
        // Bit 1 is forced on in the flags before they are passed down.
        int i2 = mFlags | 1;
        // kind 0 draws the footer; any other kind draws the card.
        switch (kind) {
            case 0:
                activity.drawFooter(modifier, composer, t43.H(i2));
                return unit;
            default:
                activity.drawCard(modifier, composer, t43.H(i2));
                return unit;
        }
    }
}

/*
 * Compose callback that renders one section of a waypoint detail fragment. The type byte picks the
 * section: PortraitDetails for 0 and 1, LandscapeDetails for 2 and 3, ActionButtons for 4 and 5,
 * and ContentLayout for any other value. Each call passes the stored state, the composer and the
 * stored offset with bit 0 forced on, through updateChangedFlags, and returns Unit.
 */
package unnamed;

public final class FieldWriter implements Function2 {
    public final byte type;
    public final WaypointDetailFragment writer;
    public final PlaceItemState schema;
    public final int offset;

    public FieldWriter(WaypointDetailFragment writer, PlaceItemState schema, int offset, byte type) {
        this.type = type;
        this.writer = writer;
        this.schema = schema;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte type = this.type;
        Unit unit = Unit.INSTANCE;
        int offset = this.offset;
        PlaceItemState schema = this.schema;
        WaypointDetailFragment writer = this.writer;
        Composer p0 = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast and null-checked. Bit 0 is forced on, so offset 6
        // becomes 7 and offset 7 stays 7.
        int $changed = offset | 1;
        switch (type) {
            case 0:
                writer.PortraitDetails(schema, p0, Bits.updateChangedFlags($changed));
                return unit;
            case 1:
                writer.PortraitDetails(schema, p0, Bits.updateChangedFlags($changed));
                return unit;
            case 2:
                writer.LandscapeDetails(schema, p0, Bits.updateChangedFlags($changed));
                return unit;
            case 3:
                writer.LandscapeDetails(schema, p0, Bits.updateChangedFlags($changed));
                return unit;
            case 4:
                writer.ActionButtons(schema, p0, Bits.updateChangedFlags($changed));
                return unit;
            case 5:
                writer.ActionButtons(schema, p0, Bits.updateChangedFlags($changed));
                return unit;
            default:
                writer.ContentLayout(schema, p0, Bits.updateChangedFlags($changed));
                return unit;
        }
    }
}

/*
 * Shared slot operation that reads a slot table from object 0 and an anchor from object 1. It then
 * calls moveFrom on the writer with the anchor and the anchor's index in that table, between
 * beginInsert and endInsert.
 */
package unnamed;

public final class ReferenceWriteOp extends SlotOperation {
    /**
     * Built with 0 ints, 2 objects and code 1, matching the two getObject reads below.
     */
    public static final ReferenceWriteOp INSTANCE = new ReferenceWriteOp(0, 2, 1);

    @Override
    public final void writeReference(OperationArgs host, NodeApplier applier, SlotWriterHost encoder, WaypointActionCallback callback, OperationErrorContext errorContext) {
        SlotAnchor anchor = (SlotAnchor) host.getObject(1);
        SlotTableData table = (SlotTableData) host.getObject(0);
        encoder.beginInsert();
        // getClass() throws NullPointerException at once if the table slot holds null.
        table.getClass();
        encoder.moveFrom(anchor, anchor.indexIn(table));
        encoder.endInsert();
    }

    public ReferenceWriteOp(int ints, int objects, int code) {
        super(ints, objects, code);
    }
}

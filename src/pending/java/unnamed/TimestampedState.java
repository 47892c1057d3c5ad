/*
 * A snapshot state record holding a ValueMap and a version number. assign copies both fields from
 * another record while holding MathUtils.LOCK. Both create methods copy only data, so a new record
 * starts at version 0, either for the current snapshot or for a given id.
 */
package unnamed;

public final class TimestampedState extends StateRecord
{
    public ValueMap data;
    public int version;
    public TimestampedState(long snapshotId, ValueMap map) {
        super(snapshotId);
        this.data = map;
    }

    @Override
    public final void assign(StateRecord state) {
        TimestampedState other = (TimestampedState) state;
        synchronized (MathUtils.LOCK) {

            this.data = other.data;
            this.version = other.version;

        }
    }
    @Override
    public final StateRecord create() {
        return new TimestampedState(SnapshotKt.currentSnapshot().getId(), this.data);
    }
    @Override
    public final StateRecord create(long snapshotId) {
        return new TimestampedState(snapshotId, this.data);
    }
}

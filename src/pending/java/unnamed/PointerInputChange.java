/*
 * Records one pointer's state in a single input event: current and previous time, position and
 * pressed flag, plus pressure, type, scroll delta, scale factor and pan offset. Positions and
 * deltas are packed long offsets. Consumption is the only mutable state besides the history list
 * and tick count. When parentChange is set, consume and isConsumed walk up to the root change, so
 * the root's flags stand for the whole chain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PointerInputChange {
    /**
     * On a change with a parent these flags are neither read nor written by consume or isConsumed.
     */
    public boolean isConsumedDown;
    public boolean isConsumedUp;
    /**
     * May be null; getHistorical substitutes an empty list.
     */
    public ArrayList mutableHistorical;
    /**
     * A change with no parent is a root and owns its own flags.
     */
    public PointerInputChange parentChange;
    public long ticksSinceDown;
    public final long id;
    public final long uptimeMillis;
    public final long position;
    public final boolean pressed;
    public final float pressure;
    public final long previousUptimeMillis;
    public final long previousPosition;
    public final boolean previousPressed;
    public final byte type;
    public final long scrollDelta;
    public final float scaleFactor;
    public final long panOffset;

    public PointerInputChange(long j, long j2, long j3, boolean z, float f, long j4, long j5, boolean z2, int i, ArrayList arrayList, long j6, float f2, long j7, long j8) {
        // Chains to the full constructor with consumption off, then adds the history list and tick
        // count it does not take.
        this(j, j2, j3, z, f, j4, j5, z2, false, i, j6, f2, j7);
        this.mutableHistorical = arrayList;
        this.ticksSinceDown = j8;
    }

    public final void consume() {
        PointerInputChange pointerInputChange = this.parentChange;
        if (pointerInputChange == null) {
            // Consuming a root marks both down and up, so isConsumed stays true after either flag
            // would be checked.
            this.isConsumedDown = true;
            this.isConsumedUp = true;
        } else if (pointerInputChange != null) {
            // Only the root is marked; this change's own flags stay as they were.
            pointerInputChange.consume();
        }
    }

    public final List getHistorical() {
        ArrayList arrayList = this.mutableHistorical;
        return arrayList == null ? EmptyList.INSTANCE : arrayList;
    }

    public final boolean isConsumed() {
        PointerInputChange pointerInputChange = this.parentChange;
        if (pointerInputChange != null) {
            return pointerInputChange.isConsumed();
        }
        // A root counts as consumed when either flag is set.
        return this.isConsumedDown || this.isConsumedUp;
    }

    public final String toString() {
        String h = ComposeStates.formatId(this.id);
        String h2 = Offset.format(this.position);
        String h3 = Offset.format(this.previousPosition);
        boolean isConsumed = isConsumed();
        String str = TextUnit.flatMap(this.type);
        List historical = getHistorical();
        String h4 = Offset.format(this.scrollDelta);
        String h5 = Offset.format(this.panOffset);
        StringBuilder sb = new StringBuilder("PointerInputChange(id=");
        sb.append(h);
        sb.append(", uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append(", position=");
        sb.append(h2);
        sb.append(", pressed=");
        sb.append(this.pressed);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", previousUptimeMillis=");
        sb.append(this.previousUptimeMillis);
        sb.append(", previousPosition=");
        sb.append(h3);
        sb.append(", previousPressed=");
        sb.append(this.previousPressed);
        sb.append(", isConsumed=");
        sb.append(isConsumed);
        sb.append(", type=");
        sb.append(str);
        sb.append(", historical=");
        sb.append(historical);
        sb.append(", scrollDelta=");
        sb.append(h4);
        sb.append(", scaleFactor=");
        sb.append(this.scaleFactor);
        return PaintFactory.appendAll(sb, ", panOffset=", h5, ")");
    }

    public PointerInputChange(long j, long j2, long j3, boolean z, float f, long j4, long j5, boolean z2, boolean z3, int i, long j6, float f2, long j7) {
        this.id = j;
        this.uptimeMillis = j2;
        this.position = j3;
        this.pressed = z;
        this.pressure = f;
        this.previousUptimeMillis = j4;
        this.previousPosition = j5;
        this.previousPressed = z2;
        // Narrowing to byte keeps the low 8 bits, so 300 would be stored as 44.
        this.type = (byte) i;
        this.scrollDelta = j6;
        this.scaleFactor = f2;
        this.panOffset = j7;
        // Resets the tick count to 0; the longer constructor overwrites it afterwards.
        this.ticksSinceDown = 0L;
        // One constructor flag sets both consumption flags.
        this.isConsumedDown = z3;
        this.isConsumedUp = z3;
    }
}

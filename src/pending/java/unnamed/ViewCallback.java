/*
 * Binder interface for reporting a state value, a release and recorded measurement events.
 */
package unnamed;

import android.os.IInterface;

public interface ViewCallback extends IInterface {

    void setState(int state);

    void onRelease();

    void onRecord(MeasurementEvent lastReading);
}

package unnamed;

import android.os.Parcelable;

/**
 * A pick that a list dialog holds as a row's item and hands back to its SelectionResultListener
 * (SerializableParcelable, the measure mode's unit); a name the first commit extends and holds nowhere.
 */
public abstract class BaseParcelable extends SelectionResult implements Parcelable {
}

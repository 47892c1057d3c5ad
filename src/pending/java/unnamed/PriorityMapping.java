/*
 * Two-way lookup between Priority constants and small integers, built once in the static
 * initializer. priorityToValue is filled by hand, and then each of its entries is copied in
 * reverse into valueToPriority. toValue goes through LogUtils for an unmapped priority. fromValue
 * reports an unknown integer and returns null.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Iterator;

public abstract class PriorityMapping {
    public static final SparseArray valueToPriority = new SparseArray();
    public static final HashMap priorityToValue;

    static {
        HashMap map = new HashMap();
        Priority defaultPriority = Priority.DEFAULT;
        map.put(defaultPriority, 0);
        Priority veryLowPriority = Priority.VERY_LOW;
        map.put(veryLowPriority, 1);
        Priority highestPriority = Priority.HIGHEST;
        map.put(highestPriority, 2);
        priorityToValue = map;
        Iterator iterator = map.keySet().iterator();

        while(iterator.hasNext()) {
            Priority priority = (Priority)iterator.next();
            // The HashMap yields its keys in no fixed order, but SparseArray.append falls back to
            // a sorted insert when a key is smaller than the ones already stored.
            valueToPriority.append((Integer)priorityToValue.get(priority), priority);
        }

    }

    public static int toValue(Priority priority) {
        Integer value = (Integer)priorityToValue.get(priority);
        if (value != null) {
            return value;
        } else {
            String message = "PriorityMapping is missing known Priority value ";
            LogUtils.throwIllegalStateWithValue(message, priority);
            return 0;
        }
    }

    public static Priority fromValue(int value) {
        Priority priority = (Priority)valueToPriority.get(value);
        if (priority != null) {
            return priority;
        } else {
            String message = Helpers.concatInt(value, "Unknown Priority for value ");
            Logger3.report(message);
            // Callers must handle null for any value other than 0, 1 or 2.
            return null;
        }
    }
}

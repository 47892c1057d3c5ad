/*
 * Two-way lookup registry backed by two maps: toObject reads enumToObject and toEnum reads
 * objectToEnum. Each throws GeneralSecurityException when no mapping exists. notifyListeners
 * copies both maps under their own locks, then walks the copies. It reports selected keys of the
 * first map and fails every selected ResultListener key of the second with the given status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class ProtoEnumRegistry {

    public final Map enumToObject, objectToEnum;

    /**
     * Synchronized weak-keyed maps: entries disappear once their keys are no longer strongly
     * reachable elsewhere.
     */
    public ProtoEnumRegistry() {
        enumToObject = Collections.synchronizedMap(new WeakHashMap());
        objectToEnum = Collections.synchronizedMap(new WeakHashMap());
    }

    public final void notifyListeners(boolean success, Status status) {

        HashMap hashMap1;
        // Iterating a synchronized map needs its lock, and copying under it lets callbacks run
        // unlocked and change the maps without ConcurrentModificationException.
        synchronized (enumToObject) {
            hashMap1 = new HashMap(this.enumToObject);
        }
        HashMap hashMap2;
        synchronized (objectToEnum) {
            hashMap2 = new HashMap(this.objectToEnum);
        }
        Iterator iterator1 = hashMap1.entrySet().iterator();
        while (true) {
            if (!iterator1.hasNext()) {
                break;
            }
            Map.Entry entry1 = (Map.Entry) iterator1.next();
            // An entry is handled when success is true or its Boolean value is true; success false
            // with value false skips it.
            if (success || ((Boolean) entry1.getValue()).booleanValue()) {
                // getClass throws NullPointerException for a null key before anything is reported.
                entry1.getKey().getClass();
                BindingLog.report();
            }
        }
        // Keys in this map are cast to ResultListener, so each must implement it.
        Iterator iterator2 = hashMap2.entrySet().iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                break;
            }
            Map.Entry entry2 = (Map.Entry) iterator2.next();
            if (success || ((Boolean) entry2.getValue()).booleanValue()) {
                ((ResultListener) entry2.getKey()).fail(new FailedStatusException(status));
            }
        }
    }

    public final Enum toEnum(Object obj) throws GeneralSecurityException {
        Enum enumR = (Enum) objectToEnum.get(obj);
        if (enumR != null) {
            return enumR;
        }
        // String.valueOf renders a null argument as "null" in the message.
        throw new GeneralSecurityException("Unable to convert object enum: " + String.valueOf(obj));
    }

    public final Object toObject(Enum enumR) throws GeneralSecurityException {
        Object value = enumToObject.get(enumR);
        if (value != null) {
            return value;
        } else {
            throw new GeneralSecurityException("Unable to convert proto enum: " + String.valueOf(enumR));
        }
    }

    /**
     * Caller-supplied maps are used as given; notifyListeners still synchronizes on them.
     */
    public ProtoEnumRegistry(Map enumMap, Map objectMap) {
        enumToObject = enumMap;
        objectToEnum = objectMap;
    }
}

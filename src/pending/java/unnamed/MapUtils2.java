/*
 * Static helpers on ImmutableLinkedMap: checkEmpty requires an empty map when no class name is
 * given, and merge combines two maps copy-on-write.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapUtils2 {

    /**
     * An empty map with a null className returns. A non-empty one reads its first entry and then
     * throws NullPointerException through throw null. A non-null className goes to
     * BindingLog.fail.
     */
    public static void checkEmpty(Object map, Object className) {
        ImmutableLinkedMap m = (ImmutableLinkedMap) map;
        if (className == null) {
            if (!m.isEmpty()) {
                Iterator iterator = m.entrySet().iterator();
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    entry.getKey();
                    entry.getValue();
                    throw null;
                }
            }
            return;
        }
        BindingLog.fail();
    }

    /**
     * Puts all entries of {@code second} into {@code first}, which is first replaced by
     * a mutable copy if it is not mutable.
     */
    public static ImmutableLinkedMap merge(Object first, Object second) {
        ImmutableLinkedMap m1 = (ImmutableLinkedMap) first;
        ImmutableLinkedMap m2 = (ImmutableLinkedMap) second;
        // When the second map is empty, the first is returned unchanged, even if it is immutable.
        if (!m2.isEmpty()) {
            if (!m1.isMutable) {
                m1 = m1.mutableCopy();
            }

            m1.checkMutable();
            if (!m2.isEmpty()) {
                m1.putAll(m2);
            }
        }

        return m1;
    }
}

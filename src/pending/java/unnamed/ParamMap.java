/*
 * Collects named parameter values in one HashMap that accepts only a fixed set of value types.
 * putAll copies entries from another map. It keeps nulls, boxed booleans, bytes, ints, longs,
 * floats, doubles, strings and arrays of those as they are, and turns primitive arrays of the same
 * element types into boxed arrays. Any other value type is reported through Assertions. register
 * stores a Class key in the same map, so the map can hold both String and Class keys.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ParamMap {
    public final HashMap values;

    /**
     * A kind of 1 sizes the map with an initial capacity of 3; every other value uses HashMap's
     * default capacity.
     */
    public ParamMap(byte kind) {
        switch (kind) {
            case 1 -> this.values = new HashMap<>(3);
            default -> this.values = new HashMap<>();
        }
    }

    public final void putAll(HashMap map) {
        // Entry keys are cast to String, so a source map with non-String keys throws
        // ClassCastException here.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            HashMap values = this.values;
            if (value == null) {
                // A null value is kept as a mapping to null, so the key is still present in the
                // map.
                values.put(key, null);
                continue;
            }
            Class type = value.getClass();
            // Classes are compared exactly. short, char, their arrays and any other class fall
            // into this branch, match no primitive array below and reach the failure report.
            if (type != Boolean.class && type != Byte.class && type != Integer.class && type != Long.class
                    && type != Float.class && type != Double.class && type != String.class
                    && type != Boolean[].class && type != Byte[].class && type != Integer[].class
                    && type != Long[].class && type != Float[].class && type != Double[].class
                    && type != String[].class) {
                // Primitive arrays are stored as boxed arrays
                int i = 0;
                if (type == boolean[].class) {
                    boolean[] source = (boolean[]) value;
                    String tag = ParamTags.TAG;
                    // Copies element by element into a new boxed array; for example,
                    // boolean[]{true,false} is stored as Boolean[]{true,false}, and a zero-length
                    // array becomes an empty boxed array.
                    Boolean[] copy = new Boolean[source.length];
                    for (; i < source.length; i++) {
                        copy[i] = source[i];
                    }
                    values.put(key, copy);
                    continue;
                }
                if (type == byte[].class) {
                    byte[] source = (byte[]) value;
                    String tag = ParamTags.TAG;
                    Byte[] copy = new Byte[source.length];
                    for (; i < source.length; i++) {
                        copy[i] = source[i];
                    }
                    values.put(key, copy);
                    continue;
                }
                if (type == int[].class) {
                    int[] source = (int[]) value;
                    String tag = ParamTags.TAG;
                    Integer[] copy = new Integer[source.length];
                    for (; i < source.length; i++) {
                        copy[i] = source[i];
                    }
                    values.put(key, copy);
                    continue;
                }
                if (type == long[].class) {
                    long[] source = (long[]) value;
                    String tag = ParamTags.TAG;
                    Long[] copy = new Long[source.length];
                    for (; i < source.length; i++) {
                        copy[i] = source[i];
                    }
                    values.put(key, copy);
                    continue;
                }
                if (type == float[].class) {
                    float[] source = (float[]) value;
                    String tag = ParamTags.TAG;
                    Float[] copy = new Float[source.length];
                    for (; i < source.length; i++) {
                        copy[i] = source[i];
                    }
                    values.put(key, copy);
                    continue;
                }
                if (type == double[].class) {
                    double[] source = (double[]) value;
                    String tag = ParamTags.TAG;
                    Double[] copy = new Double[source.length];
                    for (; i < source.length; i++) {
                        copy[i] = source[i];
                    }
                    values.put(key, copy);
                    continue;
                }
                // If the report returns, this return ends the whole call: entries after the bad
                // one are not copied, while those already put stay in the map.
                Assertions.failWithMessage("Key ", key, " has invalid type ", type);
                return;
            }
            values.put(key, value);
        }
    }

    public final void register(Class type, ClassHandler handler) {
        // Shares the map with putAll, keyed by the Class itself; registering the same class again
        // replaces its handler.
        this.values.put(type, handler);
    }
}

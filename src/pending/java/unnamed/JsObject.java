/*
 * Models a script object as a map from property names to values, following JavaScript plain-object
 * conventions such as the "[object Object]" string, a NaN number and a true boolean. Setting a
 * property to null deletes it, and a missing property reads as UNDEFINED. Equality and hash code
 * both come from the property map, so two objects with equal properties behave alike as map keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsObject implements Result, ScriptObject {

    public final HashMap<String, Result> properties = new HashMap<>();

    @Override
    public final boolean has(String identifier) {
        return properties.containsKey(identifier);
    }

    @Override
    public final Result get(String identifier) {
        if (properties.containsKey(identifier)) {
            return properties.get(identifier);
        } else {
            return Result.UNDEFINED;
        }
    }

    /**
     * Put a property on the object.
     *
     * @param identifier property name
     * @param value      the value to put
     */
    @Override
    public final void set(String identifier, Result value) {
        if (value == null) { //value was deleted
            properties.remove(identifier);
        } else { //add a property
            properties.put(identifier, value);
        }
    }

    @Override
    public final String asString() {
        return "[object Object]";
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsObject)) {
            return false;
        }
        JsObject scriptObj = (JsObject) obj;
        return properties.equals(scriptObj.properties);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.valueOf(true);
    }

    @Override
    public final int hashCode() {
        return properties.hashCode();
    }

    /**
     * Values that are themselves script objects, including nested JsObjects, are shared by
     * reference. Other values are copied through their own copy method, so the copy is shallow for
     * objects and deep for the rest.
     */
    @Override
    public final Result copy() {
        JsObject copy = new JsObject();
        for (Map.Entry<String, Result> entry : properties.entrySet()) {
            if (entry.getValue() instanceof ScriptObject) {
                copy.properties.put(entry.getKey(), entry.getValue());
            } else {
                copy.properties.put(entry.getKey(), entry.getValue().copy());
            }
        }
        return copy;
    }

    @Override
    public final Iterator iterator() {
        return new StringToObjectIterator(properties.keySet().iterator());
    }

    @Override
    public Result call(String identifier, Context3 cx, ArrayList params) {
        // Only toString is handled here; every other name is wrapped as a StringValue and passed,
        // with this object, to DateParser.callFunction.
        if ("toString".equals(identifier)) {
            return new StringValue(toString());
        } else {
            return DateParser.callFunction(this, new StringValue(identifier), cx, params);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (!properties.isEmpty()) {
            for (String key : properties.keySet()) {
                sb.append(String.format("%s: %s,", key, properties.get(key)));
            }
            // Removes the comma after the last pair, so properties a and b give {a: x,b: y} in
            // HashMap order; an empty map skips this step and yields {}.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append("}");
        return sb.toString();
    }
}

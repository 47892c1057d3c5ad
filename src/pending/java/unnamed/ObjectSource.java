package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Reads a value of the declared value type from a given object.
 */
public interface ObjectSource extends PropertyMeta, Function1 {
    Object get(Object obj);

    ValueType getValueType();
}

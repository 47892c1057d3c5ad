/*
 * Property metadata that is also a Function: get maps one Object to another, and getValueType
 * returns a ValueType.
 */
package unnamed;

public interface ObjectSource extends PropertyMeta, Function {
    Object get(Object obj);

    ValueType getValueType();
}

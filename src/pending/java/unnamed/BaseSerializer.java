/*
 * Abstract class that adds no members to SerializerSupport, so subclasses inherit its behavior
 * unchanged.
 */
package unnamed;

public abstract class BaseSerializer extends SerializerSupport {
}

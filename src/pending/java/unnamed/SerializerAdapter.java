/*
 * Abstract base that declares Serializer while adding no members, leaving every method to
 * subclasses.
 */
package unnamed;

public abstract class SerializerAdapter implements Serializer {
}

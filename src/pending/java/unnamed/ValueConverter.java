/*
 * Declares convert, which takes a ResumeContext and a value, and serialize, which takes one value.
 */
package unnamed;

public interface ValueConverter {
    Object convert(ResumeContext object, Object object1);

    Object serialize(Object object);
}

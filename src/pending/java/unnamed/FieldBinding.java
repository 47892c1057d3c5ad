/*
 * FieldAccessor over a reflected Field; it adds no members beyond the constructor.
 */
package unnamed;

import java.lang.reflect.Field;

public final class FieldBinding extends ReflectedFieldBase implements FieldAccessor {
    public FieldBinding(Field field, boolean transfer) {
        super(field, transfer);
    }
}

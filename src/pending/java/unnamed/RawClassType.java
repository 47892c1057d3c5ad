/*
 * Wraps a Class as a ReturnType whose Type is the class itself and whose annotations are always
 * the shared DefaultStyle.a collection.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

public final class RawClassType extends ReturnType {
    public final Class rawClass;

    public RawClassType(Class cls) {
        this.rawClass = cls;
    }

    @Override
    public final Type getType() {
        return this.rawClass;
    }

    @Override
    public final Collection getAnnotations() {
        return DefaultStyle.a;
    }
}

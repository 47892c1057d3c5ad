/*
 * Builds instances of one fixed Type for Gson by calling a static ConstructorConstructor helper, d
 * when mode is 0 and b for any other mode.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class GsonObjectConstructor implements ObjectConstructor {

    public final byte mode;
    public final Type type;

    public GsonObjectConstructor(Type type, byte mode) {
        this.mode = mode;
        this.type = type;
    }

    @Override
    public final Object construct() {
        switch (this.mode) {
            case 0:
                return ConstructorConstructor.d(this.type);
            default:
                return ConstructorConstructor.b(this.type);
        }
    }
}

package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Kotlin class references for view model classes.
 */
public final class ViewModelClassRef {
    public static final ViewModelClassRef factory = new ViewModelClassRef();

    public KClass kotlinClassOf(Class cls) {
        return Reflection.getOrCreateKotlinClass(cls);
    }
}

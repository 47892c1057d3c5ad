/*
 * Kotlin function reference to the one-argument MessageRepository constructor: invoking it with an
 * Application builds a new repository. The shared INSTANCE describes that constructor by arity 1
 * and its JVM signature.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import android.app.Application;

public final class ConstructorFunctionRef extends FunctionReferenceImpl implements Function1 {
    public static final ConstructorFunctionRef INSTANCE = new ConstructorFunctionRef(1, MessageRepository.class, "<init>", "<init>(Landroid/app/Application;)V", 0);

    public ConstructorFunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        Application application = (Application) obj;
        // getClass only acts as a null check, so a null argument fails with NullPointerException
        // before any repository is built.
        application.getClass();
        return new MessageRepository(application);
    }
}

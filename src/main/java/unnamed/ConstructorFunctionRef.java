package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import android.app.Application;

public final class ConstructorFunctionRef extends FunctionReferenceImpl implements Function1 {
    public static final ConstructorFunctionRef INSTANCE = new ConstructorFunctionRef(1, MessageRepository.class, "<init>", "<init>(Landroid/app/Application;)V", 0);

    public ConstructorFunctionRef(int i, Class owner, String str, String signature, int flags) {
        super(i, owner, str, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        Application p0 = (Application) obj;
        p0.getClass();
        return new MessageRepository(p0);
    }
}

package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/** Makes one instance per process from the application context, on first use. */
public final class InstanceHolder {
    public final Function1 factory;
    public Object instance;

    public InstanceHolder(Function1 factory) {
        this.factory = factory;
    }

    public final synchronized Object getInstance(Context context) {
        if (instance == null) {
            instance = factory.invoke(context.getApplicationContext());
        }
        return instance;
    }

    public final Object get(Context context) {
        return getInstance(context);
    }
}

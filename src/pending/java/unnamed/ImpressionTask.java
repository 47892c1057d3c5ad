/*
 * Fills fields of a shared builder's SignalMessage when invoke runs, by calling a reflected static
 * method in one of two modes chosen by the constructor. Mode 1 is built with a Context and writes
 * a start and an end value taken from a two-element list. Mode 0 is built with a View and an
 * Activity; it writes CPU start and end values, plus a process name when a flag is on, all taken
 * from a returned array. Each write happens while holding the builder's lock and follows a
 * copyOnWrite call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class ImpressionTask extends ReflectivePropertyBase {
    /**
     * In mode 1 this holds the list returned by the reflected method, so later invoke calls can
     * skip the reflective call; in mode 0 it holds the Activity passed to that method.
     */
    public Object cache;
    public final byte mode;
    /**
     * Holds a Context in mode 1 and a View in mode 0; invoke casts it according to mode.
     */
    public final Object context;

    public ImpressionTask(ReflectionTarget reflectionTarget, BuilderHolder builderHolder, int i, Context context) {
        super(reflectionTarget, "", "", builderHolder, i, 31);
        this.mode = (byte) 1;
        this.cache = null;
        this.context = context;
    }

    public ImpressionTask(ReflectionTarget reflectionTarget, BuilderHolder builderHolder, int i, View view, Activity activity) {
        super(reflectionTarget, "", "", builderHolder, i, 62);
        this.mode = (byte) 0;
        this.context = view;
        this.cache = activity;
    }

    @Override // unnamed.ReflectivePropertyBase
    public final void invoke() throws IllegalAccessException, InvocationTargetException {
        switch (this.mode) {
            case 1:
                // Both values are first set to -1, so they stay -1 when the method returns null or
                // a list whose size is not 2.
                this.builder.copyOnWrite();
                SignalMessage.clearStart((SignalMessage) this.builder.instance, -1L);
                this.builder.copyOnWrite();
                SignalMessage.clearEnd((SignalMessage) this.builder.instance, -1L);
                Context context2 = (Context) this.context;
                // A null Context falls back to the owner's context.
                if (context2 == null) {
                    context2 = this.owner.context;
                }
                List list = (List) this.cache;
                // A null result leaves cache null, so the next invoke calls the method again.
                if (list == null) {
                    list = (List) this.method.invoke(null, context2);
                    this.cache = list;
                }
                if (list != null && list.size() == 2) {
                    synchronized (this.builder) {
                        long start = (Long) ((List) this.cache).get(0);
                        this.builder.copyOnWrite();
                        SignalMessage.clearStart((SignalMessage) this.builder.instance, start);
                        long end = (Long) ((List) this.cache).get(1);
                        this.builder.copyOnWrite();
                        SignalMessage.clearEnd((SignalMessage) this.builder.instance, end);
                    }
                    return;
                }
                return;
            default:
                if (((View) this.context) != null) {
                    ExperimentFlag flag = Flags2.VIEW_SIGNALS;
                    Boolean enabled = (Boolean) FlagStore.instance.values.get(flag);
                    // Unboxing throws NullPointerException if the flag store holds no value for
                    // VIEW_SIGNALS.
                    boolean b = enabled;
                    // The returned array must hold Long values at indexes 0 and 1 and, when the
                    // flag is on, a String at index 2.
                    Object[] objectArr = (Object[]) this.method.invoke(null, (View) this.context, (Activity) this.cache, enabled);
                    synchronized (this.builder) {
                        long cpuStart = (Long) objectArr[0];
                        this.builder.copyOnWrite();
                        SignalMessage.setCpuStart((SignalMessage) this.builder.instance, cpuStart);
                        long cpuEnd = (Long) objectArr[1];
                        this.builder.copyOnWrite();
                        SignalMessage.setCpuEnd((SignalMessage) this.builder.instance, cpuEnd);
                        if (b) {
                            String processName = (String) objectArr[2];
                            this.builder.copyOnWrite();
                            SignalMessage.setProcessName((SignalMessage) this.builder.instance, processName);
                        }
                    }
                    return;
                }
                return;
        }
    }
}

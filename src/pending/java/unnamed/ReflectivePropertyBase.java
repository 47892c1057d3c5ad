/*
 * Resolves a method by name and signature through the owner's findMethod and stores it in method.
 * If the lookup succeeds, it runs the subclass's execute and reports the elapsed microseconds to
 * the owner's timingReporter. A null lookup means nothing executes and nothing is reported.
 * Reflection failures are rethrown wrapped in RuntimeException. call runs invoke so the object can
 * be submitted as a Callable, and it always returns null.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class ReflectivePropertyBase implements Callable {
    public final byte eventType;
    public final int firstPart;
    public final ForwardingWrapper2 listener;
    public Method method;
    public final String methodName;
    public final RequestContext owner;
    public final String signature;

    public ReflectivePropertyBase(RequestContext owner, String methodName, String signature, ForwardingWrapper2 listener, int firstPart, int eventType) {
        this.owner = owner;
        this.methodName = methodName;
        this.signature = signature;
        this.listener = listener;
        this.firstPart = firstPart;
        // Narrowed to byte, so values outside -128..127 wrap: 200 is stored as -56.
        this.eventType = (byte) eventType;
    }

    public abstract void execute() throws IllegalAccessException, InvocationTargetException;

    public void invoke() {
        RequestContext requestContext = this.owner;
        try {
            // Taken before the lookup, so the reported time includes findMethod as well as
            // execute.
            long nanoTime = System.nanoTime();
            Method found = requestContext.findMethod(this.methodName, this.signature);
            // Stored before execute runs, so the subclass can use it there.
            this.method = found;
            if (found != null) {
                execute();
                TimingReporter reporter = requestContext.timingReporter;
                if (reporter != null) {
                    int part = this.firstPart;
                    // Integer division from nanoseconds: 2,500,999 ns is reported as 2500 µs.
                    long elapsedMicros = (System.nanoTime() - nanoTime) / 1000;
                    // Integer.MIN_VALUE in firstPart turns off reporting, though execute still
                    // runs.
                    if (part != Integer.MIN_VALUE) {
                        reporter.report(this.eventType, part, elapsedMicros, null, null);
                    }
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Checked reflection exceptions leave as unchecked ones, because call declares no
            // exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Object call() {
        invoke();
        return null;
    }
}

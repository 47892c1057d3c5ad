/*
 * Atomic operations on Node and Waiter fields through sun.misc.Unsafe. The static initializer
 * obtains Unsafe, first directly and then through a privileged action, and records the memory
 * offsets of five fields. The cas methods compare-and-swap those fields, the put methods write
 * Waiter fields directly, and the swap methods loop on cas to take a field's current value while
 * leaving a sentinel in its place.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends Bits {
    public static final long executionOffset;
    public static final long nextOffset;
    public static final Unsafe UNSAFE;
    public static final long valueOffset;
    public static final long waitersOffset;
    public static final long threadOffset;

    public UnsafeAtomicHelper(byte b) {
        super(b);
    }

    static {
        // Values are gathered in locals so each final field is assigned exactly once,
        // also when initialization stops early.
        long waiters = 0L;
        long execution = 0L;
        long value = 0L;
        long thread = 0L;
        long next = 0L;
        Unsafe found = null;
        initialization:
        {
            Unsafe unsafe;
            try {
                // getUnsafe throws SecurityException for callers outside the boot class path,
                // which leads to the privileged lookup below.
                unsafe = Unsafe.getUnsafe();
            } catch (SecurityException unused) {
                try {
                    unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeLookupAction((byte) 2));
                } catch (PrivilegedActionException e) {
                    BindingLog.reportFailure("Could not initialize intrinsics", e.getCause());
                    // On failure the error is reported, and all offsets stay 0 while UNSAFE stays
                    // null.
                    break initialization;
                }
            }
            try {
                // The waiters, execution and value offsets come from Node's fields c, b and a; the
                // thread and next offsets come from Waiter's fields a and b.
                waiters = unsafe.objectFieldOffset(Node.class.getDeclaredField("c"));
                execution = unsafe.objectFieldOffset(Node.class.getDeclaredField("b"));
                value = unsafe.objectFieldOffset(Node.class.getDeclaredField("a"));
                thread = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("a"));
                next = unsafe.objectFieldOffset(Waiter.class.getDeclaredField("b"));
                // found is assigned only after all five offset lookups have succeeded.
                found = unsafe;
            } catch (NoSuchFieldException e2) {
                LogUtils.throwRuntime(e2);
            }
        }
        waitersOffset = waiters;
        executionOffset = execution;
        valueOffset = value;
        threadOffset = thread;
        nextOffset = next;
        UNSAFE = found;
    }

    @Override
    public final ExecutionEntry swapExecutionEntry(Node node) {
        ExecutionEntry executionEntry;
        // Returns at once, without writing, if the field already holds EMPTY. Otherwise it tries
        // to swap in EMPTY and retries when another thread changed the field in between, then
        // returns the entry it replaced.
        do {
            executionEntry = node.b;
            if (ExecutionEntry.EMPTY == executionEntry) {
                return executionEntry;
            }
        } while (!casExecutionEntry(node, executionEntry, ExecutionEntry.EMPTY));
        return executionEntry;
    }

    @Override
    public final Waiter swapWaiters(Node node) {
        Waiter waiter;
        do {
            // Same loop as swapExecutionEntry, applied to the waiter list with NONE as the
            // sentinel.
            waiter = node.c;
            if (Waiter.NONE == waiter) {
                return waiter;
            }
        } while (!casWaiters(node, waiter, Waiter.NONE));
        return waiter;
    }

    @Override
    public final void putNext(Waiter waiter, Waiter waiter2) {
        // A plain field write through Unsafe, with no compare step.
        UNSAFE.putObject(waiter, nextOffset, waiter2);
    }

    @Override
    public final void putThread(Waiter waiter, Thread thread) {
        UNSAFE.putObject(waiter, threadOffset, thread);
    }

    @Override
    public final boolean casExecutionEntry(Node node, ExecutionEntry executionEntry, ExecutionEntry executionEntry2) {
        // Each cas method passes Unsafe, the target object, the offset recorded at class load, and
        // the expected and new values to DynamiteLoader.compareAndSwap.
        return DynamiteLoader.compareAndSwap(UNSAFE, node, executionOffset, executionEntry, executionEntry2);
    }

    @Override
    public final boolean casValue(Node node, Object obj, Object obj2) {
        return DynamiteLoader.compareAndSwap(UNSAFE, node, valueOffset, obj, obj2);
    }

    @Override
    public final boolean casWaiters(Node node, Waiter waiter, Waiter waiter2) {
        return DynamiteLoader.compareAndSwap(UNSAFE, node, waitersOffset, waiter, waiter2);
    }
}

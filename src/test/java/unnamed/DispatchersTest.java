/*
 * Checks which thread a coroutine runs on when launched through CoroutineLauncher on scopes built
 * from the background and main dispatchers. recordThread builds the coroutine body as a raw
 * Function2. The body stores its current thread and releases a latch, so the test can wait for it
 * and then compare threads.
 */
package unnamed;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchersTest {
    private static Function2 recordThread(AtomicReference<Thread> ran, CountDownLatch done) {
        return (scope, continuation) -> {
            ran.set(Thread.currentThread());
            done.countDown();
            // Returning Unit completes the body without suspending.
            return Unit.INSTANCE;
        };
    }

    @Test
    public void blockingWorkRunsOffTheMainThreadAndUiWorkOnIt() throws Exception {
        AtomicReference<Thread> background = new AtomicReference<>();
        CountDownLatch backgroundDone = new CountDownLatch(1);
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherDefaults.background), null, null,
                recordThread(background, backgroundDone), 3);
        // The background coroutine runs on another thread, so the test blocks on the latch for up
        // to 5 seconds instead of idling the looper.
        assertTrue(backgroundDone.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), background.get());

        AtomicReference<Thread> main = new AtomicReference<>();
        CountDownLatch mainDone = new CountDownLatch(1);
        CoroutineLauncher.launch(CoroutineScopes.scopeOf(DispatcherHolder.dispatchers.main), null, null,
                recordThread(main, mainDone), 3);
        // Work sent to the main dispatcher is queued on the main looper and runs only when the
        // test idles it.
        ShadowLooper.idleMainLooper();
        assertSame(Looper.getMainLooper().getThread(), main.get());
    }
}

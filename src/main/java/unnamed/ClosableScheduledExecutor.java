/*
 * Lets a scheduled thread pool be closed with try-with-resources. close does nothing if the pool
 * has already terminated; otherwise it requests an orderly shutdown and waits in one-day slices
 * until termination. The first interrupt during the wait escalates to shutdownNow.
 */
package unnamed;

import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public final class ClosableScheduledExecutor extends ScheduledThreadPoolExecutor implements AutoCloseable {
   public ClosableScheduledExecutor(int corePoolSize, ThreadFactory threadFactory) {
      super(corePoolSize, threadFactory);
   }

   @Override
   public final void close() {
      if (this != (java.util.concurrent.ExecutorService) ForkJoinPool.commonPool()) {
         boolean terminated = this.isTerminated();
         if (!terminated) {
            this.shutdown();
            boolean interrupted = false;

            while(!terminated) {
               try {
                  terminated = this.awaitTermination(1L, TimeUnit.DAYS);
               } catch (InterruptedException e) {
                  if (!interrupted) {
                     this.shutdownNow();
                     interrupted = true;
                  }
               }
            }

            // The loop swallowed the interrupt, so it is raised again here so that callers can
            // still see it.
            if (interrupted) {
               Thread.currentThread().interrupt();
            }

         }
      }
   }
}

/*
 * Wraps a RunnableTask as a PendingRequest and keeps its owner, priority, executor and three
 * timestamps. compareTo uses the timestamps and the priority's urgent flag to order tasks against
 * one another.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class PrioritizedTask extends PendingRequest implements Comparable {
   public PrioritizedTask(RunnableTask task, CacheKey4 owner, TaskPriority priority, ThreadPoolExecutor executor, long createdAt, long startedAt, long deadline) {
      super(task);
      this.owner = owner;
      this.priority = priority;
      this.executor = executor;
      this.createdAt = createdAt;
      this.startedAt = startedAt;
      this.deadline = deadline;
   }

   @Override
   public final int compareTo(Object o) {
      PrioritizedTask other = (PrioritizedTask)o;
      long createdAt = this.createdAt;
      long otherCreatedAt = other.createdAt;
      if (createdAt != otherCreatedAt) {
         // The newest createdAt sorts first. With this at 5 and other at 3, Long.compare(3, 5)
         // gives -1, so this task comes ahead.
         return Long.compare(otherCreatedAt, createdAt);
      }

      if (this.priority.urgent != other.priority.urgent) {
         // Boolean.compare puts false before true, so a non-urgent priority sorts ahead of an
         // urgent one when createdAt ties.
         return Boolean.compare(this.priority.urgent, other.priority.urgent);
      }

      long startedAt = this.startedAt;
      long otherStartedAt = other.startedAt;
      if (startedAt != otherStartedAt) {
         return Long.compare(startedAt, otherStartedAt);
      }

      // As a last tie-breaker the later deadline sorts first; only when all four keys match does
      // this return 0.
      return Long.compare(other.deadline, this.deadline);
   }

   public final ThreadPoolExecutor executor;
   public long createdAt;
   public final CacheKey4 owner;
   public long startedAt;
   public final TaskPriority priority;
   public long deadline;
}

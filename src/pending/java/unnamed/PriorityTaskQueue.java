/*
 * Runs a list of requests with limited concurrency and keeps the result of the best-ranked one
 * that succeeds. Rank is the request's position in the original list, and lower wins. poll hands
 * out startable requests, while onTaskComplete and removeTask report back. Once no pending or
 * running request can beat the best result, notifyComplete settles the future. All state is
 * guarded by this object's lock.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class PriorityTaskQueue {
    /**
     * Maps each request to its list position, which serves as its priority; requests missing from
     * the map rank as Integer.MAX_VALUE.
     */
    public final HashMap indexMap;
    public final int maxConcurrent;
    public final TaskQueueListener listener;
    public final EmptyPersistentList2 future;
    public final String requestKey;
    public final ArrayList pendingTasks;
    public final HashSet runningTags;
    public final ArrayList runningTasks;
    /**
     * Set while an exclusive request runs, and blocks canStartTask until the next completion or
     * removal clears it.
     */
    public boolean barrierActive;
    public AdRequestInfo currentTask;
    public Action2 resultHandler;
    /**
     * Priority of the best result held so far; Integer.MAX_VALUE while there is none.
     */
    public int bestPriority;

    public PriorityTaskQueue(AdLoadContext loadContext, TaskQueueListener taskQueueListener, EmptyPersistentList2 resultFuture) {
        this.indexMap = new HashMap();
        this.pendingTasks = new ArrayList();
        this.runningTasks = new ArrayList();
        this.runningTags = new HashSet();
        this.bestPriority = Integer.MAX_VALUE;
        this.barrierActive = false;
        this.maxConcurrent = ((AdConfigWrapper) loadContext.context.config).concurrency;
        this.listener = taskQueueListener;
        this.future = resultFuture;
        this.requestKey = RequestIdFactory.createId(loadContext);
        List<AdRequestInfo> list = (List<AdRequestInfo>) loadContext.context.requests;
        for (int i = 0; i < list.size(); i++) {
            this.indexMap.put(list.get(i), i);
        }
        // Pending tasks start in list order, which is also ascending priority, and removals keep
        // that order; hasReadyTask relies on it.
        this.pendingTasks.addAll(list);
    }

    public final AdRequestInfo poll() {
        synchronized (this) {
            if (canStartTask()) {
                int size = this.pendingTasks.size();
                int i = 0;
                while (true) {
                    int index = i;
                    if (index >= size) {
                        break;
                    }
                    AdRequestInfo task = (AdRequestInfo) this.pendingTasks.get(index);
                    String str = task.requestTag;
                    // A request whose tag matches a running one is skipped but stays pending for a
                    // later poll. Empty tags are never recorded, so they never block.
                    if (this.runningTags.contains(str)) {
                        i = index + 1;
                    } else {
                        if (task.exclusive) {
                            this.barrierActive = true;
                        }
                        if (!TextUtils.isEmpty(str)) {
                            this.runningTags.add(str);
                        }
                        this.runningTasks.add(task);
                        return (AdRequestInfo) this.pendingTasks.remove(index);
                    }
                }
            }
            return null;
        }
    }

    public final void removeTask(AdRequestInfo task) {
        synchronized (this) {
            this.barrierActive = false;
            this.runningTasks.remove(task);
            this.runningTags.remove(task.requestTag);

            // After a removal, the queue finishes only if no pending request could still outrank
            // the best result and no better one is running.
            if (!this.future.isDone()) {
                boolean nextCanStart = (this.hasReadyTask(true) || this.hasHigherPriorityRunning());

                if (!nextCanStart) {
                    this.notifyComplete();
                }
            }
        }
    }


    public final void onTaskComplete(Action2 result, AdRequestInfo task) {
        synchronized (this) {
            this.barrierActive = false;
            this.runningTasks.remove(task);

            // Once the future is settled, late results are executed at once and never ranked.
            if (this.future.isDone()) {
                result.execute();
                return;
            }

            Integer idx = (Integer) this.indexMap.get(task);
            int taskPriority = (idx != null) ? idx : Integer.MAX_VALUE;

            // A result worse than the current best is rejected; otherwise any previous best is
            // rejected and replaced. Example: with requests A, B, C, B finishing first becomes
            // best at 1 but waits while A runs. When A finishes, B is rejected and A becomes best
            // at 0. C at 2 cannot beat it, so notifyComplete runs.
            if (taskPriority > this.bestPriority) {
                this.listener.reject(task);
                return;
            }

            if (this.resultHandler != null) {
                this.listener.reject(this.currentTask);
            }

            this.bestPriority = taskPriority;
            this.resultHandler = result;
            this.currentTask = task;

            boolean nextCanStart = (this.hasReadyTask(true) || this.hasHigherPriorityRunning());

            if (!nextCanStart) {
                this.notifyComplete();
            }
        }
    }

    public final boolean canStartTask() {
        synchronized (this) {
            if (this.barrierActive) return false;
            // An exclusive request at the head of the pending list waits until nothing is running.
            if (!pendingTasks.isEmpty() && ((AdRequestInfo) pendingTasks.get(0)).exclusive) {
                if (!runningTasks.isEmpty()) return false;
            }
            if (this.future.isDone()) return false;
            if (this.runningTasks.size() >= this.maxConcurrent) return false;
            // Passing false skips tag-blocked requests, so only requests poll could actually take
            // count.
            return this.hasReadyTask(false);
        }
    }

    public final synchronized void notifyComplete() {
        TaskQueueListener taskListener = this.listener;
        AdRequestInfo task = this.currentTask;
        synchronized (taskListener) {
            taskListener.elapsedMs = SystemClock.elapsedRealtime() - taskListener.startTimeMs;
            if (task != null) {
                taskListener.taskLog.record(task);
            }
            taskListener.completed = true;
        }
        Action2 action = this.resultHandler;
        EmptyPersistentList2 deferred = this.future;
        if (action != null) {
            deferred.deliver(action);
        } else {
            // With no stored result, the future fails with a ResultException carrying this queue's
            // request key.
            deferred.fail(new ResultException(3, this.requestKey));
        }
    }

    public final boolean hasReadyTask(boolean ignoreRunningTags) {
        synchronized (this) {
            Iterator iterator = this.pendingTasks.iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                AdRequestInfo tmp = (AdRequestInfo) iterator.next();
                Integer num = (Integer) this.indexMap.get(tmp);
                int priority = num != null ? num : Integer.MAX_VALUE;
                // Requests arrive in ascending priority, so the first one not skipped decides:
                // better than the best means ready, worse means none later can be. Equal ones are
                // passed over.
                if (!ignoreRunningTags && this.runningTags.contains(tmp.requestTag)) continue;
                int best = this.bestPriority;
                if (priority < best) {
                    return true;
                }
                if (priority <= best) continue;
                return false;
            } while (true);
        }
    }

    public final boolean hasHigherPriorityRunning() {
        synchronized (this) {
            Iterator iterator = this.runningTasks.iterator();
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                AdRequestInfo tmp = (AdRequestInfo) iterator.next();
                Integer num = (Integer) this.indexMap.get(tmp);
                int priority = num != null ? num : Integer.MAX_VALUE;
                // True as soon as any running request ranks above the best result, since its
                // result could still replace it.
                if (priority >= this.bestPriority) continue;
                return true;
            } while (true);
        }
    }
}

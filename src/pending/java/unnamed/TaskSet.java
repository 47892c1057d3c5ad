/*
 * Task sink that wraps each enqueued task, or a default marker, in its wrapper type and hands it
 * to notifyListeners, inherited from AbstractPlayer and built over the given set.
 */
package unnamed;

import java.util.Set;

public final class TaskSet extends AbstractPlayer implements TaskSink {
    public TaskSet(Set set) {
        super(set);
    }

    @Override
    public final void enqueueVa(VaTask vaTask) {
        notifyListeners(new VaTaskWrapper(vaTask, (byte) 8));
    }

    @Override
    public final void enqueueV(ShowAdException showAdException) {
        notifyListeners(new ShowAdTaskWrapper(showAdException, (byte) 8));
    }

    @Override
    public final void enqueueDefault() {
        notifyListeners(new DefaultTaskWrapper((byte) 10));
    }
}

/*
 * Counts completed steps for a CompletionGroup and forwards start and completion to the group's
 * callback once per round. A round ends when the count reaches the group's item count. The counter
 * then resets and marks the group inactive.
 */
package unnamed;

public final class CompletionCounter
        extends ListenerBase {
    public boolean finished;
    public final CompletionGroup owner;
    public int count;

    public CompletionCounter(CompletionGroup completionGroup) {
        this.owner = completionGroup;
        this.finished = false;
        this.count = 0;
    }

    @Override
    public final void onStarted() {
        // finished suppresses repeated start notifications until the round ends.
        if (!this.finished) {
            this.finished = true;
            StepListener callback = this.owner.callback;
            if (callback != null) {
                callback.onStarted();
            }
        }
    }

    @Override
    public final void onStepDone() {
        ++this.count;
        CompletionGroup completionGroup = this.owner;
        if (this.count == completionGroup.items.size()) {
            StepListener callback = completionGroup.callback;
            if (callback != null) {
                callback.onStepDone();
            }
            this.count = 0;
            this.finished = false;
            completionGroup.active = false;
        }
    }
}

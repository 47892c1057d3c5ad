/*
 * A coroutine state machine that refreshes a widget. Label 0 runs a DelayedFlow for the widget id
 * on Dispatcher2 through withContext. Label 1 resumes after that, reads the updater's state, and
 * takes its selected id only when the state is a SelectedState. Label 2 is reached after
 * source.update and finishes with Unit.
 */
package unnamed

import android.content.Context

class WidgetUpdateContinuation(val source: WidgetUpdater,
                               val context: Context,
                               val appWidgetId: Long,
                               completion: TaskContinuation?) : SuspendBlock(2, completion), TwoArgFunction<TaskScope, TaskContinuation, Any?> {

    var label: Byte = 0

    /**
     * Each start builds a fresh instance with the same updater, context and id, so the labels
     * begin at 0.
     */
    override fun create(completion: TaskContinuation, value: Any?): TaskContinuation = WidgetUpdateContinuation(source, context, appWidgetId, completion)

    /**
     * Creates a fresh instance, then runs it from its first step.
     */
    override fun invoke(p1: TaskScope, p2: TaskContinuation): Any? = (create(p2, p1) as WidgetUpdateContinuation).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val currentLabel = this.label
        val source = this.source
        val suspended = SuspendState.COROUTINE_SUSPENDED
        // Labels 1 and 2 are resumptions, so a failed result is rethrown before continuing.
        if (currentLabel.toInt() != 0) {
            if (currentLabel.toInt() != 1) {
                if (currentLabel.toInt() == 2) {
                    ResultChecks.throwOnFailure(result)
                    return Unit
                }
                // Any label other than 0, 1 or 2 means the machine was resumed without being
                // started.
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val loadTask = DelayedFlow(source, appWidgetId, null, 1)
            // The label is set before the suspending call, so a later resume enters the label-1
            // branch.
            this.label = 1
            if (CoroutineLauncher.withContext(Dispatcher2.INSTANCE, loadTask, this) === suspended) {
                return suspended
            }
        }
        val stateValue = source.state.getValue()
        // Any other state yields a null location, which is still passed to update.
        val location = if (stateValue is SelectedState) stateValue.selectedId() else null
        // After this point, a resume from update lands in the label-2 branch and returns Unit.
        this.label = 2
        if (source.update(context, location, this) === suspended) {
            return suspended
        }
        return Unit
    }
}

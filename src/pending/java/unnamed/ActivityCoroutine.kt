/*
 * Runs, against one target object, the body chosen by kind, each body written as a resumable step
 * function. The target's type depends on the kind: a text channel provider, an MBTiles conversion
 * screen, list loaders, an animated map view, the start-up view model, a toggle, the recovery
 * screen, a pointer scope or a map activity. create builds the running instance with the same
 * target and kind, invoke starts it through invokeSuspend, and each later resume calls
 * invokeSuspend again with the result of the call that suspended. label tells which wait a resume
 * continues after, and states other than 0, 1 and 2 fail. Every branch first passes the incoming
 * result to Results.throwOnFailure, so a failed wait is rethrown before any work.
 */
package unnamed

import android.content.Intent
import com.miberen.mapapp.MapAppStartActivity2
import com.miberen.mapapp.util.RecoveryStartActivity
import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity
import com.miberen.northamerica.free.R

// kind selects the target type and body; label holds the suspension point
class ActivityCoroutine(
    val target: Any?,
    completion: Completion?,
    val kind: Byte,
) : SuspendBlock(2, completion), Callable2 {
    /**
     * Stays 0 until the first run and is then set just before each suspending call, so a resume
     * lands after that call; kind 4 never reads it as a resume point.
     */
    var label: Byte = 0

    // for kind 4 the label carries the loading state to publish
    constructor(model: AppStartViewModel, state: Int, completion: Completion?) : this(model, completion, 4) {
        // Narrowing to a byte wraps large states, for example 200 becomes -56, so only steps from
        // -128 to 127 reach invokeSuspend unchanged.
        label = state.toByte()
    }

    /**
     * The value argument is unused here. Each cast checks that the target fits the kind, so a
     * mismatched target fails with ClassCastException at this point. Any kind not listed, negative
     * ones included, is rebuilt as kind 10.
     */
    override fun create(completion: Completion?, value: Any?): Completion {
        return when (kind.toInt()) {
            0 -> ActivityCoroutine(target as ChannelProvider, completion, 0)
            1 -> ActivityCoroutine(target as JPCAddCustomMapAsMBTilesActivity, completion, 1)
            2 -> ActivityCoroutine(target as ListLoader, completion, 2)
            3 -> ActivityCoroutine(target as AnimatedMapView, completion, 3)
            // Going through the secondary constructor carries label, the step to publish, into the
            // new instance instead of resetting it to 0.
            4 -> ActivityCoroutine(target as AppStartViewModel, label.toInt(), completion)
            5 -> ActivityCoroutine(target as ItemListModel, completion, 5)
            6 -> ActivityCoroutine(target as ToggleModel, completion, 6)
            7 -> ActivityCoroutine(target as RecoveryStartActivity, completion, 7)
            8 -> ActivityCoroutine(target as EntryListModel, completion, 8)
            9 -> ActivityCoroutine(target as PointerScopeImpl, completion, 9)
            else -> ActivityCoroutine(target as MapViewActivity, completion, 10)
        }
    }

    /**
     * p1 is the scope value and p2 the caller's continuation. Kind 0 builds its instance directly
     * rather than through create. Kind 3 always reports COROUTINE_SUSPENDED and kind 4 always
     * reports Unit, whatever invokeSuspend returns. All other kinds return invokeSuspend's own
     * result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        return when (kind.toInt()) {
            0 -> ActivityCoroutine(target as ChannelProvider, p2 as Completion?, 0).invokeSuspend(unit)
            3 -> {
                (create(p2 as Completion?, p1) as ActivityCoroutine).invokeSuspend(unit)
                SuspendState.COROUTINE_SUSPENDED
            }

            4 -> {
                (create(p2 as Completion?, p1) as ActivityCoroutine).invokeSuspend(unit)
                unit
            }

            else -> (create(p2 as Completion?, p1) as ActivityCoroutine).invokeSuspend(unit)
        }
    }

    /**
     * Each branch has the same shape. In state 0 it does the first part, sets label and makes a
     * suspending call, returning COROUTINE_SUSPENDED if that call suspended and otherwise falling
     * through. In state 1 or 2 it rethrows a failure and carries on after that wait.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val unit = UnitValue.INSTANCE
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            // Kind 0 prepares the provider, then hands the channel's current text and selection to
            // its listener. With no listener, the run ends right after prepare.
            0 -> {
                val provider = target as ChannelProvider
                val channel = provider.textState
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            Results.throwOnFailure(result)
                            return unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    // Nothing suspends in state 1 here, so a resume in state 1 skips prepare and
                    // goes straight to the listener step.
                    label = 1
                    provider.prepare()
                }
                val handler = provider.listener ?: return unit
                val currentChild = channel.snapshot().text
                val session = channel.snapshot().selection
                label = 2
                // The handler gets this as its continuation, so when it completes it resumes here
                // in state 2, which only rethrows a failure and ends.
                val r = (handler as DefaultEffectHandler).handle(currentChild, session, this)
                if (r === suspended) return suspended
                return unit
            }

            // Kind 1 sends two requests for the job id held in the view model's input, MbTilesTask
            // kind 0 and then kind 1, each on the IO dispatcher.
            1 -> {
                val activity = target as JPCAddCustomMapAsMBTilesActivity
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            Results.throwOnFailure(result)
                            return unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val vm = activity.getViewModel()
                    label = 1
                    // The input is read again before each request, so a missing id skips that
                    // request only, and the second request still runs if an id is present by then.
                    val inputStream = vm.input.value as String?
                    if (inputStream != null) {
                        val r = Coroutines.withContext(IoDispatcher.INSTANCE, MbTilesTask(vm, inputStream, null, 0), this)
                        if (r === suspended) return suspended
                    }
                }
                val vm = activity.getViewModel()
                label = 2
                val inputStream = vm.input.value as String?
                if (inputStream != null) {
                    val r = Coroutines.withContext(IoDispatcher.INSTANCE, MbTilesTask(vm, inputStream, null, 1), this)
                    if (r === suspended) return suspended
                }
                return unit
            }

            // Kind 2 runs LoadTask kind 12 on the IO dispatcher. The resulting LoadResult comes
            // either as the direct return or, after a suspension, as the result passed to the
            // resume in state 1.
            2 -> {
                val loader = target as ListLoader
                val items = loader.items
                val state = label.toInt()
                var value = result
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            Results.throwOnFailure(value)
                            return unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(value)
                } else {
                    Results.throwOnFailure(value)
                    val task = LoadTask(loader, null, 12)
                    label = 1
                    value = Coroutines.withContext(IoDispatcher.INSTANCE, task, this)
                    if (value === suspended) return suspended
                }
                val az = value as LoadResult
                // The loading flag is cleared before either outcome, so both the error path and
                // the success path stop the loading state.
                loader.loading.setValue(false)
                val message = az.errorMessage
                if (message != null) {
                    loader.error.setValue(message)
                    return unit
                }
                val header = az.header
                val entries = az.entries
                // With no error and no header, the run ends and the items and header are left as
                // they were.
                if (header == null) return unit
                loader.header.setValue(header)
                // Items are replaced, not appended, so a repeated load shows only the newest
                // entries.
                items.clear()
                items.addAll(entries)
                // refresh suspends with label 2, and its resume only rethrows a failure and ends.
                label = 2
                if (loader.refresh(this) !== suspended) return unit
                return suspended
            }

            // Kind 3 alternates between waiting for an update and, while an animator is present,
            // awaiting a frame and stepping it. A resume in state 1 goes to the loop, and a resume
            // in state 2 first steps the animator and then waits for an update. The body leaves
            // only by suspending, so it returns COROUTINE_SUSPENDED or, on a bad state, null.
            3 -> {
                val view = target as AnimatedMapView
                val state = label.toInt()
                run block@{
                    if (state != 0) {
                        if (state == 1) {
                            Results.throwOnFailure(result)
                            return@block
                        }
                        if (state != 2) {
                            Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Results.throwOnFailure(result)
                        val animator = view.animator
                        if (animator != null) {
                            (animator as FrameAnimator).step()
                        }
                    } else {
                        Results.throwOnFailure(result)
                    }
                    val updates = view.updates
                    if (updates != null) {
                        label = 1
                        if (updates.receive(this) === suspended) return suspended
                    }
                }
                // steps the animator once per frame and waits for the next update
                while (true) {
                    if (view.animator != null) {
                        val action = FrameAction(21)
                        label = 2
                        // The frame wait carries label 2, so its resume steps the animator before
                        // the next update wait.
                        if (FrameClocks.of(context).awaitFrame(FrameCallback(action, 2), this) === suspended) break
                        val animator = view.animator
                        if (animator != null) {
                            (animator as FrameAnimator).step()
                        }
                    }
                    val updates = view.updates
                    if (updates != null) {
                        label = 1
                        // An update that is already available goes straight round the loop to the
                        // next frame without suspending.
                        if (updates.receive(this) !== suspended) continue
                        break
                    }
                }
                return suspended
            }

            // Kind 4 publishes the step in label to count. For step 1 only, it also publishes the
            // please-wait string to errorMessage. It never suspends.
            4 -> {
                Results.throwOnFailure(result)
                val model = target as AppStartViewModel
                val progress = model.count
                val step = label.toInt()
                progress.publish(step)
                val applicationContext = model.application.applicationContext
                if (step == 1) {
                    model.errorMessage.publish(applicationContext.getString(R.string.loading_please_wait))
                }
                return unit
            }

            // Kind 5 loads a list with LoadTask kind 19 on the IO dispatcher, then runs ApplyTask
            // kind 10 with that list on the main dispatcher. State 1 resumes with the list, and
            // state 2 ends after the apply.
            5 -> {
                val model = target as ItemListModel
                val state = label.toInt()
                var value = result
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            Results.throwOnFailure(value)
                            return unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(value)
                } else {
                    Results.throwOnFailure(value)
                    val task = LoadTask(model, null, 19)
                    label = 1
                    value = Coroutines.withContext(IoDispatcher.INSTANCE, task, this)
                    if (value === suspended) return suspended
                }
                val list = value as ArrayList<*>
                // Here the list comes before the model, while kind 8 passes the model first to
                // ApplyTask kind 20.
                val apply = ApplyTask(list, model, null, 10)
                label = 2
                if (Coroutines.withContext(MainDispatchers.main, apply, this) !== suspended) return unit
                return suspended
            }

            // Kind 6 calls activate when the model is inactive and deactivate when it is active.
            // Label 1 or 2 only records which call was waited on, and either resume simply ends.
            6 -> {
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                    return unit
                }
                Results.throwOnFailure(result)
                val model = target as ToggleModel
                if (!model.active) {
                    label = 1
                    if (model.activate(this) !== suspended) return unit
                } else {
                    label = 2
                    if (model.deactivate(this) !== suspended) return unit
                }
                return suspended
            }

            // Kind 7 waits 2.5 seconds, runs LoadTask kind 23 on the IO dispatcher, then starts
            // MapAppStartActivity2 with recovery_mode set to true and finishes this activity.
            7 -> {
                val activity = target as RecoveryStartActivity
                val state = label.toInt()
                run block@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                Results.throwOnFailure(result)
                                return@block
                            }
                            Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Results.throwOnFailure(result)
                    } else {
                        Results.throwOnFailure(result)
                        label = 1
                        if (Delays.delay(2500L, this) === suspended) return suspended
                    }
                    val task = LoadTask(activity, null, 23)
                    label = 2
                    if (Coroutines.withContext(IoDispatcher.INSTANCE, task, this) === suspended) return suspended
                }
                ActivityRegistry.get(activity)
                val startAppIntent = Intent(activity, MapAppStartActivity2::class.java).apply {
                    putExtra("recovery_mode", true)
                }
                activity.startActivity(startAppIntent)
                activity.finish()
                return unit
            }

            // Kind 8 follows kind 5, with LoadTask kind 25 for the load and ApplyTask kind 20 on
            // the main dispatcher.
            8 -> {
                val model = target as EntryListModel
                val state = label.toInt()
                var value = result
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            Results.throwOnFailure(value)
                            return unit
                        }
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(value)
                } else {
                    Results.throwOnFailure(value)
                    val task = LoadTask(model, null, 25)
                    label = 1
                    value = Coroutines.withContext(IoDispatcher.INSTANCE, task, this)
                    if (value === suspended) return suspended
                }
                val list = value as ArrayList<*>
                val apply = ApplyTask(model, list, null, 20)
                label = 2
                if (Coroutines.withContext(MainDispatchers.main, apply, this) !== suspended) return unit
                return suspended
            }

            // Kind 9 runs the scope's handler with the scope and this as its continuation. Label 2
            // is the only wait used, and a resume in state 1 or 2 just ends.
            9 -> {
                val scope = target as PointerScopeImpl
                val state = label.toInt()
                if (state != 0) {
                    if (state != 1 && state != 2) {
                        Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                    return unit
                }
                Results.throwOnFailure(result)
                val handler = scope.handler
                label = 2
                if (handler.invoke(scope, this) === suspended) return suspended
                return unit
            }

            else -> {
                // Kind 10, which also covers every unmatched kind, fills two map layers in stages.
                // QueryTask kind 1 on the IO dispatcher gives the list for layer 2. Then, only
                // when flag 65536 is enabled, QueryTask kind 0 gives the list for layer 27.
                val activity = target as MapViewActivity
                val state = label.toInt()
                var value = result
                run block@{
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                Results.throwOnFailure(value)
                                return@block
                            }
                            Checks.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        Results.throwOnFailure(value)
                    } else {
                        Results.throwOnFailure(value)
                        val task = QueryTask(activity, null, 1)
                        label = 1
                        value = Coroutines.withContext(IoDispatcher.INSTANCE, task, this)
                        if (value === suspended) return suspended
                    }
                    // An empty list leaves layer 2 untouched and skips the redraw. A non-empty
                    // list still triggers postInvalidate when layer 2 is absent.
                    val list = value as List<*>
                    if (!list.isEmpty()) {
                        val layers = activity.layers
                        val markerLayer = (if (layers != null) layers.get(2) else null) as MarkerLayer?
                        if (markerLayer != null) {
                            markerLayer.setItems(list)
                        }
                        activity.getMapView().postInvalidate()
                    }
                    val application = activity.application
                    val applicationContext = application.applicationContext
                    val features = ActivityRegistry.get(applicationContext).forApplication(application)
                    // With the flag off, the run ends after the first layer and the second query
                    // never runs.
                    if (!features.isEnabled(applicationContext, 65536)) return unit
                    val task = QueryTask(activity, null, 0)
                    label = 2
                    value = Coroutines.withContext(IoDispatcher.INSTANCE, task, this)
                    if (value === suspended) return suspended
                }
                // The second list is reached either directly after the query or on a resume in
                // state 2 that carries it.
                val list = value as List<*>
                if (!list.isEmpty()) {
                    val layers = activity.layers
                    val trackLayer = (if (layers != null) layers.get(27) else null) as TrackLayer?
                    if (trackLayer != null) {
                        // Layer 27 gets the list through Helpers.applyLayer with a LayerCallback
                        // of kind 4. Unlike layer 2, no redraw is requested here.
                        Helpers.applyLayer(trackLayer, activity, list, LayerCallback(activity, 4))
                        return unit
                    }
                }
                return unit
            }
        }
    }
}

/*
 * One coroutine body class that runs one of several unrelated tasks chosen by kind: 0 to 11 each
 * have a branch, and any other value runs the entry list task. invoke builds a fresh copy through
 * create, which casts owner to the type its kind expects, and then calls invokeSuspend with the
 * unit value. invokeSuspend is a two-step state machine driven by the started flag. The first call
 * does the setup, sets started and calls a suspending operation with this as its continuation,
 * mostly returning the suspension marker only when that operation suspends. The resumed call
 * checks the result and runs the follow-up step, such as showing a toast or refreshing a list.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.miberen.mapapp.UnsavedTrackDataActivity
import com.miberen.mapapp.WaypointDetailsActivity
import com.miberen.mapapp.lists.RouteListActivity
import com.miberen.northamerica.free.R

import org.json.JSONObject

/**
 * Suspend lambda shared by several screens; [kind] selects which task runs for [owner].
 */
class SuspendTaskLambda(
    val owner: Any,
    completion: TaskContinuation?,
    val kind: Byte
) : CoroutineTask(2, completion), TwoArgFunction {

    /**
     * False for a fresh instance; set just before the suspending call, so that a resume takes the
     * follow-up branch instead of restarting the task.
     */
    var started: Boolean = false

    /**
     * value is ignored; the new instance keeps owner and kind, and an owner of the wrong type for
     * its kind fails here with a ClassCastException.
     */
    override fun create(completion: TaskContinuation?, value: Any?): TaskContinuation {
        val kind = this.kind
        val owner = this.owner
        // Unknown kinds fall to the else branch and become kind 12.
        return when (kind.toInt()) {
            0 -> SuspendTaskLambda(owner as OffsetAnimationNode, completion, 0)
            1 -> SuspendTaskLambda(owner as TextSelectionManager, completion, 1)
            2 -> SuspendTaskLambda(owner as SourceCollector, completion, 2)
            3 -> SuspendTaskLambda(owner as StateCollector, completion, 3)
            4 -> SuspendTaskLambda(owner as BitmapSourceActivity, completion, 4)
            5 -> SuspendTaskLambda(owner as ItemListFragment, completion, 5)
            6 -> SuspendTaskLambda(owner as TrackEditActivity, completion, 6)
            7 -> SuspendTaskLambda(owner as UnsavedTrackDataActivity, completion, 7)
            8 -> SuspendTaskLambda(owner as EventObservingFragment, completion, 8)
            9 -> SuspendTaskLambda(owner as WmsIndexFragment, completion, 9)
            10 -> SuspendTaskLambda(owner as WaypointDetailsActivity, completion, 10)
            11 -> SuspendTaskLambda(owner as RouteSaveFragment, completion, 11)
            else -> SuspendTaskLambda(owner as EntryListFragment, completion, 12)
        }
    }

    /**
     * first must be the coroutine scope and second the continuation. Creating a fresh instance
     * means every run starts with started false, even if this instance was already used.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        val kind = this.kind
        val unit = UnitValue.instance
        val scope = first as TaskScope
        val completion = second as TaskContinuation
        return when (kind.toInt()) {
            8 -> {
                // this task collects until cancelled, so it always reports suspension
                (create(completion, scope) as SuspendTaskLambda).invokeSuspend(unit)
                CoroutineMarker.COROUTINE_SUSPENDED
            }
            else -> (create(completion, scope) as SuspendTaskLambda).invokeSuspend(unit)
        }
    }

    /**
     * result is the resumed value or failure; throwOnFailure rethrows a failure at the start of
     * either step, so an exception in a suspended operation skips the follow-up work.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val kind = this.kind
        // Only the kind 9 loop uses this, as its array position.
        var index = 0
        // done starts as the unit value, meaning finished; branches replace it with, or return,
        // the suspension marker held in suspended.
        var done: Any? = UnitValue.instance
        var suspended: Any? = CoroutineMarker.COROUTINE_SUSPENDED
        val owner = this.owner
        var selectedText: StyledText? = null
        when (kind.toInt()) {
            0 -> {
                // Kind 0 snaps the owner's offset animation to a fixed packed offset; if snapTo
                // suspends, the marker is returned, and the resume only checks the result.
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val animatable = (owner as OffsetAnimationNode).offsetAnimatable
                    val target = PackedOffset(9205357640488583168L)
                    this.started = true
                    if (animatable.snapTo(this, target) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            1 -> {
                // Kind 1 acts only on a non-collapsed selection in an editable field; otherwise
                // nothing changes and unit is returned.
                val manager = owner as TextSelectionManager
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // cut: remove the selected text and put it on the clipboard
                    if (!TextRangeUtils.isCollapsed(manager.textValue().selection) && manager.isEditable()) {
                        selectedText = TextValueUtils.getSelectedText(manager.textValue())
                        val before = TextValueUtils.getTextBeforeSelection(manager.textValue(), manager.textValue().annotatedText.text.length)
                        val after = TextValueUtils.getTextAfterSelection(manager.textValue(), manager.textValue().annotatedText.text.length)
                        val builder = StyledTextBuilder(before)
                        builder.append(after)
                        val joined = builder.toStyledText()
                        // The new value holds the joined text with the cursor collapsed at the old
                        // selection start, e.g. selection 2..5, or a reversed 5..2, becomes 2..2.
                        val start = TextRangeUtils.min(manager.textValue().selection)
                        val newValue = TextSelectionManager.createTextValue(joined, TextRangeFactory.of(start, start))
                        // The change goes through the owner's listener, then the handle state is
                        // reset to None and a snapshot is forced.
                        manager.valueChangeListener.onValueChanged(newValue)
                        manager.setHandleState(SelectionHandleState.None)
                        manager.editState.forceSnapshot = true
                    }
                    // selectedText is only set when text was removed; with no clipboard, the text
                    // is still removed but nothing is copied.
                    if (selectedText != null) {
                        val clipboard = manager.clipboard
                        if (clipboard != null) {
                            val entry = ScopeHelpers.toClipEntry(selectedText)
                            // started is set before setClipEntry, so a resume goes to the result
                            // check.
                            this.started = true
                            (clipboard as AndroidClipboardAdapter).setClipEntry(entry)
                            if (done === suspended) {
                                done = suspended
                            }
                        }
                    }
                }
                return done
            }
            2 -> {
                // Kind 2 starts collecting the owner's source flow with a collector holding a
                // fresh MutableRef and returns the suspension marker whether or not collect
                // suspended; a resume only checks the result and returns unit.
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val collector = owner as SourceCollector
                    this.started = true
                    val ref = MutableRef()
                    FlowSource.collect(collector.source.flow, FlowCollectorLambda(ref, collector, 6), this)
                    done = suspended
                }
                return done
            }
            3 -> {
                // Kind 3 does the same for the owner's uiState flow, with a fresh MutableFlagRef
                // in the collector.
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val flag = MutableFlagRef()
                    val collector = owner as StateCollector
                    val flow = collector.uiState.flow
                    val lambda = FlowCollectorLambda(flag, collector, 10)
                    this.started = true
                    FlowSource.collect(flow, lambda, this)
                    done = suspended
                }
                return done
            }
            4 -> {
                // Kind 4 loads a bitmap through WorkerLambda on the IO dispatcher; the loaded
                // value comes either straight from withContext or, after suspension, from the
                // resumed result.
                val host = owner as BitmapSourceActivity
                val started = this.started
                val loaded: Any?
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val io = IoDispatcher.instance
                    val block = WorkerLambda(host, null, 28)
                    this.started = true
                    loaded = CoroutineHelpers.withContext(io, block, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // Both paths meet here; a null bitmap means no dialog is shown.
                val bitmap = loaded as Bitmap?
                if (bitmap != null) {
                    val dialog = BitmapDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("bmp", bitmap)
                    dialog.arguments = bundle
                    DialogUtils.show(host, dialog)
                }
                return done
            }
            5 -> {
                // Kind 5 runs ListLoadLambda on the IO dispatcher; withContext returns to the
                // caller's context, so reloadList and then updateViews run there after the load.
                val listFragment = owner as ItemListFragment
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val io = IoDispatcher.instance
                    val block = ListLoadLambda(listFragment, null, 0)
                    this.started = true
                    if (CoroutineHelpers.withContext(io, block, this) === suspended) {
                        return suspended
                    }
                }
                listFragment.reloadList()
                listFragment.updateViews()
                return done
            }
            6 -> {
                // Kind 6 runs the owner's IO task and then shows the track deleted toast; a
                // failure of that task is rethrown and no toast appears.
                val screen = owner as TrackEditActivity
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val io = IoDispatcher.instance
                    val block = IoTaskLambda(screen, null, 0)
                    this.started = true
                    if (CoroutineHelpers.withContext(io, block, this) === suspended) {
                        return suspended
                    }
                }
                Toast.makeText(screen, R.string.track_deleted, Toast.LENGTH_SHORT).show()
                return done
            }
            7 -> {
                // Kind 7 loads a pair through the TrackManager for this activity on the IO
                // dispatcher.
                val activity = owner as UnsavedTrackDataActivity
                val started = this.started
                val loaded: Any?
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val trackManager = TrackManager.holder.getInstance(activity) as TrackManager
                    val io = IoDispatcher.instance
                    val block = TrackLoadLambda(trackManager, null, 0)
                    this.started = true
                    loaded = CoroutineHelpers.withContext(io, block, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                // Each half of the pair is used on its own: a track is drawn on the map and a
                // summary fills the date, duration and distance views; a null half is skipped.
                val pair = loaded as ValuePair
                val track = pair.first as TrackPath?
                if (track != null) {
                    activity.mapFrag.showTrack(track, true, -1L, -1, PreviewCallbackLambda(26))
                }
                val info: TrackStats? = pair.second as TrackSummary?
                if (info != null) {
                    // Distance is formatted with the normal display style; start time and duration
                    // use their own formatters.
                    activity.tvDate.text = DateTextUtils.formatDateTime(info.startTime)
                    activity.tvDuration.text = UnitFormatter.formatDuration(info.duration)
                    activity.tvDistance.text = UnitFormatter.formatDistance(info.length, false, null).toDisplayString(activity, DisplayStyle.NORMAL)
                }
                return done
            }
            8 -> {
                // Kind 8 collects the owner's screen model events and returns the suspension
                // marker after starting collection; a resume checks the result, calls
                // FlowErrors.unreachable and returns null.
                val fragment = owner as EventObservingFragment
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                    } else {
                        ResultChecks.throwOnFailure(result)
                        FlowErrors.unreachable()
                    }
                    suspended = null
                } else {
                    ResultChecks.throwOnFailure(result)
                    val events = fragment.screenModel().events
                    val collector = StateCollectorLambda(fragment, 8)
                    this.started = true
                    events.collect(collector, this)
                }
                return suspended
            }
            9 -> {
                // Kind 9 downloads the WMS index configured for this context, parses it into
                // entries and delivers a LoadResult to the fragment on the main dispatcher.
                val fragment: Fragment = owner as WmsIndexFragment
                val started = this.started
                if (started) {
                    if (started) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        done = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    var loadResult: LoadResult
                    try {
                        val client = HttpDownloader()
                        val config = ServerConfig.instance
                        val context = fragment.requireContext()
                        val json = HttpDownloader.requestWithDefaults(client, config.getConfig(context).getUrl(11), 0, 14).content
                        val list = ArrayList<WmsIndexEntry>()
                        // A null body yields an empty list rather than an error.
                        if (json != null) {
                            // Each non-null item of the wmsindex array must hold a server object
                            // whose fields become one entry; e.g. three items, where one is null
                            // and one has a blank title, give a list of one.
                            val jsonArray = JSONObject(json).getJSONArray("wmsindex")
                            val length = jsonArray.length()
                            while (index < length) {
                                if (!jsonArray.isNull(index)) {
                                    val item = jsonArray.get(index)
                                    val server = (item as JSONObject).get("server")
                                    val serverObject = server as JSONObject
                                    val entry = WmsIndexEntry()
                                    entry.capabilitiesUrl = WmsIndexFragment.readString("gcurl", serverObject)
                                    entry.region = WmsIndexFragment.readString("region", serverObject)
                                    entry.area = WmsIndexFragment.readString("area", serverObject)
                                    entry.title = WmsIndexFragment.readString("title", serverObject)
                                    entry.summary = WmsIndexFragment.readString("abstract", serverObject)
                                    entry.crs = WmsIndexFragment.readString("crs", serverObject)
                                    entry.bbox = WmsIndexFragment.readString("bbox", serverObject)
                                    entry.formats = WmsIndexFragment.readString("formats", serverObject)
                                    val title = entry.title
                                    // entries without a title are skipped
                                    if (title != null && !StringChecks.isBlank(title)) {
                                        list.add(entry)
                                    }
                                }
                                index++
                            }
                        }
                        loadResult = LoadResult(list)
                    } catch (e: Exception) {
                        loadResult = LoadResult(null as Any?)
                        loadResult.error = e
                    }
                    // Delivery runs on the main dispatcher; the resume after it only checks the
                    // result.
                    val main = MainDispatcherHolder.mainDispatcher
                    val block = ResultDeliveryLambda(loadResult, fragment, null, 10)
                    this.started = true
                    if (CoroutineHelpers.withContext(main, block, this) === suspended) {
                        done = suspended
                    }
                }
                return done
            }
            10 -> {
                // Kind 10 runs the owner's IO task and shows the success toast only if it
                // completed without failure.
                val activity = owner as WaypointDetailsActivity
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val io = IoDispatcher.instance
                    val block = IoTaskLambda(activity, null, 5)
                    this.started = true
                    if (CoroutineHelpers.withContext(io, block, this) === suspended) {
                        return suspended
                    }
                }
                Toast.makeText(activity, R.string.op_finished_successfully, Toast.LENGTH_SHORT).show()
                return done
            }
            11 -> {
                // Kind 11 runs the owner's IO task, whose result must be a Boolean; true opens the
                // route list screen and false does nothing.
                val fragment: Fragment = owner as RouteSaveFragment
                val started = this.started
                val loaded: Any?
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    loaded = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val io = IoDispatcher.instance
                    val block = IoTaskLambda(fragment, null, 6)
                    this.started = true
                    loaded = CoroutineHelpers.withContext(io, block, this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                if (loaded as Boolean) {
                    fragment.startActivity(Intent(fragment.activity, RouteListActivity::class.java))
                }
                return done
            }
            else -> {
                // Any other kind works like kind 5 for the entry list, loading through
                // ItemsLoadLambda before refreshing.
                val listFragment = owner as EntryListFragment
                val started = this.started
                if (started) {
                    if (!started) {
                        ErrorReporter.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val io = IoDispatcher.instance
                    val block = ItemsLoadLambda(listFragment, null, 0)
                    this.started = true
                    if (CoroutineHelpers.withContext(io, block, this) === suspended) {
                        return suspended
                    }
                }
                listFragment.reloadList()
                listFragment.updateViews()
                return done
            }
        }
    }
}

/*
 * A single SuspendFunction whose behaviour is chosen by the kind byte fixed at construction. next
 * and context are stored untyped, and each branch casts them to the types it expects, so a wrong
 * pairing fails with a ClassCastException on the first invoke. Some branches forward values to a
 * following function, with error capture, dropping of the first value, a stop on a predicate match
 * or a filter. Others track layer and marker events into lists or counters and react only when the
 * derived state changes. The offset branches use differs to choose between an animated refresh and
 * an immediate update.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendStep : SuspendFunction {
    /**
     * Values 0 to 9 pick a branch; any other value falls to the marker-counting else branch.
     */
    val kind: Byte
    val next: Any
    val context: Any

    /**
     * Always builds a kind 1 step with the counter as shared state.
     */
    constructor(counter: Counter, next: SuspendFunction) {
        kind = 1
        this.next = next
        this.context = counter
    }

    constructor(next: Any, context: Any, kind: Byte) {
        this.kind = kind
        this.next = next
        this.context = context
    }

    override suspend operator fun invoke(value: Any?): Any {
        when (kind) {
            // The throwable is stored in the ComputeState before rethrowing, so the failure stays
            // readable there after the flow ends.
            0 -> {
                try {
                    (next as SuspendFunction).invoke(value)
                } catch (e: Throwable) {
                    (context as ComputeState).error = e
                    throw e
                }
                return Unit
            }

            // With count at 0, the first value only raises it to 1 and is dropped; every later
            // value is forwarded.
            1 -> {
                val counter = context as Counter
                if (counter.count >= 1) {
                    (next as SuspendFunction).invoke(value)
                } else {
                    counter.count++
                }
                return Unit
            }

            // On a match, the matched value itself (not a Throwable) goes into error, and
            // StopSignal carrying this step ends the collection; a non-matching value is not
            // forwarded anywhere.
            2 -> {
                val matched = (next as suspend (Any?) -> Boolean).invoke(value)
                if (matched) {
                    (context as ComputeState).error = value
                    throw StopSignal(this)
                }
                return Unit
            }

            // The RouteCoroutine sees each value before next does.
            3 -> {
                (context as RouteCoroutine).invoke(value)
                (next as SuspendFunction).invoke(value)
                return Unit
            }

            4 -> {
                // Only the first FoldFeature is forwarded; a features list without one forwards
                // nothing.
                val features = (value as ResultHolder2).features
                val match = features.filterIsInstance<FoldFeature>().firstOrNull()
                if (match != null) {
                    (next as SuspendFunction).invoke(match)
                }
                return Unit
            }

            5 -> {
                val event = value as LayerTarget
                val set = next as ArrayList<LayerTarget>
                when (event) {
                    is LayerAdded -> set.add(event)
                    is LayerRemoved -> set.remove(event.origin)
                }
                // isLoading follows whether any added layer is still listed, and loadInitialData
                // runs only on a change; e.g. two adds then one remove keeps it true and does not
                // reload.
                val hasLayers = set.isNotEmpty()
                val holder = context as MapTrackingController
                if (hasLayers != holder.isLoading) {
                    holder.isLoading = hasLayers
                    holder.loadInitialData()
                }
                return Unit
            }

            6 -> {
                val event = value as LayerTarget
                val controller = context as DownloadFetcher
                val collector = next as LayerList
                when (event) {
                    is LayerOpened, is LayerAdded, is ActiveMarker -> collector.add(event)

                    is LayerClosed -> collector.remove(event.origin)
                    is LayerRemoved -> collector.remove(event.origin)
                    is InactiveMarker -> collector.remove(event.origin)
                    is DelegatingWrapper2 -> collector.remove(event.origin)
                    else -> {}
                }
                // Bits are OR-ed over every listed entry: added 1, opened 2, active marker 4, e.g.
                // one opened layer plus one marker gives 6. update runs on every event, even when
                // the mask is unchanged.
                var result = 0
                val snapshot = collector.items
                val size = collector.count
                for (i in 0 until size) {
                    when (snapshot[i] as LayerTarget) {
                        is LayerOpened -> result = result or 2
                        is LayerAdded -> result = result or 1
                        is ActiveMarker -> result = result or 4
                    }
                }
                controller.target.update(result)
                return Unit
            }

            // A PressEvent is handled at once when controller.flag is set and queued in store
            // otherwise. Other events are applied to a lazily created ErrorTask, whose entries
            // list works as a stack: its newest entry decides the animation.
            7 -> {
                val event = value as LayerTarget
                val eventLive = event is PressEvent
                val controller = next as LayerHost
                if (eventLive) {
                    if (controller.flag) {
                        controller.handlePointer(event as PressEvent)
                    } else {
                        controller.store.add(event)
                    }
                } else {
                    val scope = context as CoroutineScope
                    var item = controller.state
                    var sink: ErrorTask?
                    if (item == null) {
                        val holder = controller.optionFlag
                        val style = controller.styleHolder
                        // First use starts progress at 0 with an empty entry list and invalidates
                        // the controller.
                        sink = ErrorTask().apply {
                            optionFlag = holder
                            this.style = style
                            progress = Objects2.of(0.0f)
                            entries = ArrayList<LayerTarget>()
                            FileExporter2.invalidate(controller)
                        }
                        controller.state = sink
                        item = sink
                    }
                    val entries = item.entries
                    when (event) {
                        is LayerOpened -> entries.add(event)
                        is LayerClosed -> entries.remove(event.origin)
                        is LayerAdded -> entries.add(event)
                        is LayerRemoved -> entries.remove(event.origin)
                        is PreviewAdded -> entries.add(event)
                        is PreviewRemoved -> entries.remove(event.origin)
                        is PreviewCleared -> entries.remove(event.origin)
                        else -> return Unit
                    }
                    val tail = entries.lastOrNull()
                    // Only a change of the top entry animates, e.g. removing an entry that lies
                    // below the top keeps the tail and launches nothing.
                    if (item.current != tail) {
                        if (tail != null) {
                            item.style.reset()
                            val isLive = tail is LayerOpened
                            // Target progress per top entry: opened 0.08, added 0.1, preview 0.16,
                            // anything else 0.
                            val target = if (isLive) 0.08f else if (tail is LayerAdded) 0.1f else if (tail is PreviewAdded) 0.16f else 0.0f
                            val spec = if (isLive) {
                                AnimationDefaults.DEFAULT
                            } else if (tail is LayerAdded) {
                                IntPairKey(45, 0, MapColors.DEFAULT_STYLE)
                            } else if (tail is PreviewAdded) {
                                IntPairKey(45, 0, MapColors.DEFAULT_STYLE)
                            } else {
                                AnimationDefaults.DEFAULT
                            }
                            CoroutineLauncher.launch(
                                scope,
                                null,
                                null,
                                AnimateProgressContinuation(item, target, spec, null),
                                3
                            )
                        } else {
                            // With the list now empty, the spec depends on the entry that was on
                            // top before; only a preview uses the 150-length IntPairKey.
                            val previous = item.current as LayerTarget?
                            val isLive = previous is LayerOpened
                            val spec = if (isLive) {
                                AnimationDefaults.DEFAULT
                            } else if (previous is LayerAdded) {
                                AnimationDefaults.DEFAULT
                            } else if (previous is PreviewAdded) {
                                IntPairKey(150, 0, MapColors.DEFAULT_STYLE)
                            } else {
                                AnimationDefaults.DEFAULT
                            }
                            CoroutineLauncher.launch(
                                scope,
                                null,
                                null,
                                RouteCoroutine(item, spec, null, 27.toByte()),
                                3
                            )
                        }
                        // Recorded after launching, so the next event compares against this tail.
                        item.current = tail
                    }
                }
                return Unit
            }

            8 -> {
                val offset = value as PackedPoint
                val next = offset.packedValue
                val controller = this.next as RangeController
                val current = controller.config.state.value.packedValue
                // differs is false when either side is unset, so a first value goes straight to
                // updateValue without a refresh.
                val eventLive = differs(current, next)
                val scope = context as CoroutineScope
                if (eventLive) {
                    CoroutineLauncher.launch(
                        scope,
                        null,
                        null,
                        LayerRefreshCoroutine(controller, next, null, 4.toByte()),
                        3
                    )
                } else {
                    controller.updateValue(offset)
                }
                return Unit
            }

            // Same rule as kind 8, but the state is read through the loader's rangeController and
            // the refresh coroutine is given the loader itself.
            9 -> {
                val offset = value as PackedPoint
                val next = offset.packedValue
                val controller = this.next as TileCacheLoader
                val rangeController = controller.rangeController
                val current = rangeController.config.state.value.packedValue
                val eventLive = differs(current, next)
                val scope = context as CoroutineScope
                if (eventLive) {
                    CoroutineLauncher.launch(
                        scope,
                        null,
                        null,
                        LayerRefreshCoroutine(controller, next, null, 5.toByte()),
                        3
                    )
                } else {
                    rangeController.updateValue(offset)
                }
                return Unit
            }

            else -> {
                // Active markers add 1 and inactive or delegating ones subtract 1; isOn follows
                // count > 0 and the node refreshes only on a change, e.g. two active then one
                // inactive leaves count 1, still on, with no refresh.
                val event = value as LayerTarget
                val counter = next as Counter
                when (event) {
                    is ActiveMarker -> counter.count++
                    is InactiveMarker -> counter.count--
                    is DelegatingWrapper2 -> counter.count--
                }
                val live = counter.count > 0
                val holder = context as TrackSaver
                if (holder.isOn != live) {
                    holder.isOn = live
                    FileExporter2.nodeOf(holder).refresh()
                }
                return Unit
            }
        }
    }

    // A packed pair whose two halves are both NaN counts as unset; otherwise the low halves are compared.
    private fun differs(current: Long, other: Long): Boolean {
        // The mask clears bit 31 and bit 63, the sign bit of each float half, so the unset pattern
        // matches whatever its sign bits are.
        val currentThrow = current and 0x7fff_ffff_7fff_ffffL
        val otherThrow = other and 0x7fff_ffff_7fff_ffffL
        // toInt keeps the low 32 bits only; Float != follows IEEE, so 0.0f and -0.0f count as
        // equal while two NaN halves count as different.
        val fromThrow = Float.fromBits(current.toInt())
        val toThrow = Float.fromBits(other.toInt())
        if (currentThrow == 9205357640488583168L) return false
        if (otherThrow == 9205357640488583168L) return false
        return fromThrow != toThrow
    }
}

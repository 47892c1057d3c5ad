/*
 * Runs one of many short coroutine bodies, chosen by the `state` byte fixed at construction, with
 * `p1` and `p2` as its inputs. `o` first asks `b` for a fresh instance bound to the new
 * completion, then starts that copy's `u` with `t47.a`. `u` is re-entered after each suspension,
 * and `label` tells a first entry from a resumption. Most bodies start one piece of work and, once
 * it has a result, apply it to a view, model or activity. For states 2 and 4, `o` returns the
 * suspended marker whatever the body returned.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.miberen.mapapp.backup.BackupActivity
import com.miberen.mapapp.ui.ImageViewWRecycle
import com.miberen.mapapp.view.HTTPLoadingImageView
import com.miberen.northamerica.free.R
import java.io.File
import java.lang.ref.WeakReference

// Several coroutine bodies share this class; [state] selects which one runs.
class ResumeCoroutine : ac6, v92 {

    /**
     * Fixed for the instance's life; it selects the branch in both `b` and `u`, and `b` hands it
     * unchanged to every copy.
     */
    @JvmField
    val state: Byte

    /**
     * Holds the captured input that the selected body casts to its own type, such as a `File`,
     * `Context`, `String` or `Runnable`.
     */
    @JvmField
    val p2: Any?

    @JvmField
    var p1: Any? = null

    // Set once the body has suspended; state 6 uses it as the flag handed to DataLoader.load.
    @JvmField
    var label: Boolean = false

    /**
     * The only constructor that sets state 6, and the one `b` uses to copy a state 6 instance, so
     * the `flag` value passes from copy to copy.
     */
    constructor(loader: DataLoader, context: Context, flag: Boolean, completion: i01?) : super(2, completion) {
        state = 6
        p1 = loader
        p2 = context
        label = flag
    }

    /**
     * Leaves `p1` null; `b` uses it for states 2, 3, 14 and 15, then fills `p1` with the value
     * passed to `b`.
     */
    constructor(captured: Any?, completion: i01?, kind: Byte) : super(2, completion) {
        state = kind
        p2 = captured
    }

    /**
     * General constructor; `b` uses it for every state not handled separately, copying both `p1`
     * and `p2`.
     */
    constructor(p1: Any?, p2: Any?, completion: i01?, kind: Byte) : super(2, completion) {
        state = kind
        this.p1 = p1
        this.p2 = p2
    }

    /**
     * Never runs a body on this instance; it always works on the copy from `b`. For example, with
     * state 9 it returns the copy's `u` result (`t47.a` or the marker), while with state 2 it
     * drops that result and returns the marker.
     */
    override fun o(value: Any?, completion: Any?): Any? {
        val suspend = c31.COROUTINE_SUSPENDED
        return when (state.toInt()) {
            2, 4 -> {
                (b(completion as i01, value) as ResumeCoroutine).u(t47.a)
                suspend
            }
            else -> (b(completion as i01, value) as ResumeCoroutine).u(t47.a)
        }
    }

    /**
     * Each call returns a new instance, so `label` and any `p1` rewrites made while one run is in
     * progress stay out of this instance. The states listed here copy `p1` and `p2` the same way
     * the fallback does.
     */
    override fun b(completion: i01, value: Any?): i01 {
        return when (state.toInt()) {
            5 -> ResumeCoroutine(this.p1, this.p2, completion, 5)
            12 -> ResumeCoroutine(this.p1, this.p2, completion, 12)
            19 -> ResumeCoroutine(this.p1, this.p2, completion, 19)
            24 -> ResumeCoroutine(this.p1, this.p2, completion, 24)
            8 -> ResumeCoroutine(this.p1, this.p2, completion, 8)
            21 -> ResumeCoroutine(this.p1, this.p2, completion, 21)
            // For these states the incoming `value` becomes the copy's `p1`, which their bodies
            // read as the scope or collector, while `p2` carries over.
            2, 3, 14, 15 -> {
                val coroutine = ResumeCoroutine(this.p2, completion, state)
                coroutine.p1 = value
                coroutine
            }
            // Passing `label` here keeps state 6's flag, because for that state `label` is an
            // argument rather than a resume marker.
            6 -> ResumeCoroutine(this.p1 as DataLoader, this.p2 as Context, label, completion)
            else -> ResumeCoroutine(this.p1, this.p2, completion, state)
        }
    }

    /**
     * On first entry (`label` false) a body sets `label` before any call that can return the
     * suspended marker, and returns that marker if the call does. Re-entry later brings the call's
     * outcome in `result`, and the `label` true branch picks up from there. Bodies end with
     * `t47.a` or null.
     */
    override fun u(result: Any?): Any? {
        var unit: Any? = t47.a
        val suspend = c31.COROUTINE_SUSPENDED
        val captured = this.p2
        when (this.state.toInt()) {
            0 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val target = this.p1 as qd4
                    val argument = captured as kk2
                    // Set before the call, so that a resumption after suspension takes the first
                    // branch instead of repeating `target.a`.
                    this.label = true
                    if (target.a(argument, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            1 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val target = this.p1 as qd4
                    val argument = captured as lk2
                    this.label = true
                    if (target.a(argument, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            // Shares a backup file after background work on the `File` in `p2` has produced the
            // file to send, or null.
            5 -> {
                val backupActivity = this.p1 as BackupActivity
                val value: Any?
                if (label) {
                    fc.x(result)
                    value = result
                } else {
                    fc.x(result)
                    val task = BackgroundTask(captured as File, backupActivity, null, 6)
                    this.label = true
                    // `value` is either the task's immediate result or, after suspension, the
                    // `result` that `u` receives on re-entry; both lead to the same code below.
                    value = j61.G(q81.c, task, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                val file = value as File?
                if (!backupActivity.isFinishing && !backupActivity.isDestroyed) {
                    if (file != null) {
                        // The subject is a leading space, the package name, an underscore, the
                        // version and the extension; package `p` with version `2.0` gives "
                        // p_2.0.atlbackup".
                        val builder = StringBuilder(" ").append(backupActivity.packageName).append("_")
                        var versionName: String?
                        try {
                            versionName = backupActivity.packageManager.getPackageInfo(backupActivity.packageName, 0).versionName
                            // `versionName` can be null in package info, so both the null case and
                            // a missing package fall back to the same `R.string.unknown` text.
                            if (versionName == null) {
                                versionName = backupActivity.getString(R.string.unknown)
                            }
                        } catch (pm: PackageManager.NameNotFoundException) {
                            versionName = backupActivity.getString(R.string.unknown)
                        }
                        val str2 = builder.append(versionName).append(".atlbackup").toString()
                        // The file is shared through the URI from `FileUriHelper.uriFor` with the
                        // type "application/zip", a null third argument and empty text.
                        ShapeDatabaseHelpers.share(backupActivity, FileUriHelper.uriFor(backupActivity, file), null, str2, "", "application/zip")
                    } else {
                        // Toast duration 0 equals `Toast.LENGTH_SHORT`; this path runs when the
                        // task produced no file.
                        Toast.makeText(backupActivity, R.string.error_occurred, 0).show()
                    }
                }
                return unit
            }
            // Builds a continuation from `rj0` and `th9.p(this)`, records a `vm6` entry in the
            // owner's holder, and hands `r4(scope, owner, 2)` to that continuation. It returns
            // null after `qr0.k()` on either path.
            2 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val scope = this.p1 as gu2
                    val owner = captured as ql
                    this.p1 = scope
                    this.label = true
                    val continuation = rj0(1, th9.p(this))
                    continuation.u()
                    // `snapshot.a()` runs before the `vm6` wrapping `holder` and `snapshot` is
                    // stored into `holder.b`.
                    val holder = owner.b
                    val snapshot = holder.a
                    snapshot.a()
                    val entry = vm6(holder, snapshot)
                    holder.b.set(entry)
                    continuation.x(r4(scope, owner, 2))
                    // Returns the marker only if `q()` reports suspension; otherwise control goes
                    // straight to `qr0.k()` below.
                    if (continuation.q() === suspend) {
                        return suspend
                    }
                }
                qr0.k()
                return null
            }
            // Repeats a wait and position check for as long as `gy3.A(scope)` holds, calling
            // `popup.o()` whenever `popup.r` has moved on screen since the last check.
            3 -> {
                var scope: b31
                // A resumption comes back just after the wait inside the loop, so this branch does
                // the position check that the loop would have done next before the loop starts
                // again.
                if (label) {
                    scope = this.p1 as b31
                    fc.x(result)
                    val popup = captured as e25
                    val location = popup.g0
                    if (popup.isAttachedToWindow) {
                        // The old coordinates are read out first because `getLocationOnScreen`
                        // overwrites `location` (the popup's own `g0` array) in place. For
                        // example, stored (10, 20) and new (10, 25) differ, so `o()` runs.
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.r.getLocationOnScreen(location)
                        if (oldX != location[0] || oldY != location[1]) {
                            popup.o()
                        }
                    }
                } else {
                    fc.x(result)
                    scope = this.p1 as b31
                }
                while (true) {
                    // The only normal way out of the loop; it returns `t47.a` once `gy3.A(scope)`
                    // is false.
                    if (!gy3.A(scope)) {
                        return unit
                    }
                    val frameCallback = o4(15)
                    this.p1 = scope
                    this.label = true
                    val ctx = this.b
                    // If the context returns a non-null value for `rg.f0`, the body calls
                    // `ug4.q()`, leaves the loop and returns null instead of waiting.
                    if (ctx.A(rg.f0) != null) {
                        ug4.q()
                        break
                    }
                    // `this.p1` and `label` are set just above, so a resumption finds the scope
                    // again and enters the `label` branch.
                    if (e43.q(ctx).a(frameCallback, this) === suspend) {
                        return suspend
                    }
                    // Reached when the wait finished without suspending; a position that has not
                    // changed skips `o()` and continues the loop.
                    val popup = captured as e25
                    val location = popup.g0
                    if (popup.isAttachedToWindow) {
                        val oldX = location[0]
                        val oldY = location[1]
                        popup.r.getLocationOnScreen(location)
                        if (oldX == location[0] && oldY == location[1]) {
                            continue
                        }
                        popup.o()
                    }
                }
                return null
            }
            // Together with `o`, which also returns the marker for state 4, this body does nothing
            // further until it is resumed.
            4 -> {
                if (label) {
                    fc.x(result)
                    qr0.k()
                    return null
                } else {
                    fc.x(result)
                    val target = this.p1 as jz6
                    val wrapper = gn(captured as f3a)
                    this.label = true
                    // The return value of `target.b` is ignored, and the first entry always
                    // returns the suspended marker.
                    target.b(wrapper, this)
                }
                return suspend
            }
            // Has no resume branch. It returns whatever `load` returns, so a suspended marker from
            // `load` passes straight through.
            6 -> {
                fc.x(result)
                return (this.p1 as DataLoader).load(captured as Context, this.label)
            }
            // Loads a bitmap from the `IconSource` through a `BackgroundTask` run with `ch1.a`
            // rather than `q81.c`.
            7 -> {
                val host = this.p1 as IconHost
                val value: Any?
                if (label) {
                    fc.x(result)
                    value = result
                } else {
                    fc.x(result)
                    val task = BackgroundTask(host, captured as IconSource, null, 7)
                    this.label = true
                    value = j61.G(ch1.a, task, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                val bitmap = value as Bitmap?
                val ivIcon: ImageViewWRecycle = host.ivIcon
                // A null bitmap is also passed to `setImageBitmap`, which clears the icon.
                ivIcon.setImageBitmap(bitmap)
                return unit
            }
            // Applies a name produced by `NameLoadTask` to a `PeekNameFragment`.
            8 -> {
                val fragment = this.p1 as PeekNameFragment
                val value: Any?
                if (label) {
                    fc.x(result)
                    value = result
                } else {
                    fc.x(result)
                    val task = NameLoadTask(captured as NameSource, null, 2)
                    this.label = true
                    value = j61.G(q81.c, task, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                // Nothing changes when the name is null or the fragment is no longer added.
                // Otherwise the item, the text view, a delayed post and `onNameUpdated` are
                // updated in that order.
                val str = value as String?
                if (str != null && fragment.isAdded) {
                    val item = fragment.item
                    if (item != null) {
                        item.name = str
                    }
                    val position: TextView = fragment.tvName
                    position.text = str
                    val containerPeek: View = fragment.containerPeek
                    // Posts `PostedAction(fragment, 15)` to run 100 ms later on `containerPeek`.
                    containerPeek.postDelayed(PostedAction(fragment, 15), 100L)
                    fragment.onNameUpdated()
                }
                return unit
            }
            // Finishes once the `BackgroundTask` built from the controller and repository
            // completes; its result is not used.
            9 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val controller = this.p1 as DataController
                    val repository = captured as DataRepository
                    val task = BackgroundTask(controller, repository, null, 8)
                    this.label = true
                    if (j61.G(q81.c, task, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            // Passes the `oc0` target and a handler `h3` that wraps the `jd5` value to `bx0.g`,
            // and completes when that call does.
            10 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val target = this.p1 as oc0
                    val handler = h3(captured as jd5, 13)
                    this.label = true
                    if (bx0.g(target, handler, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            // Same shape as state 10, but with a `vc0` target and the `h20` handler taken directly
            // from `p2`.
            11 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val target = this.p1 as vc0
                    val handler = captured as h20
                    this.label = true
                    if (bx0.g(target, handler, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            // Asks for confirmation before downloading the URL in `p2`, showing the size when
            // `ContentLengthTask` reports one.
            12 -> {
                val str = captured as String
                val imageRef: Fragment = this.p1 as DownloadFragment
                val value: Any?
                if (label) {
                    fc.x(result)
                    value = result
                } else {
                    fc.x(result)
                    val task = ContentLengthTask(str, null, 0)
                    this.label = true
                    value = j61.G(q81.c, task, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                // A size of -1 is treated as unknown and leaves the size out of the message.
                val size = (value as Number).toLong()
                val context = imageRef.context
                // Nothing is shown when the fragment has no context.
                if (context != null) {
                    val dialog = ConfirmDialog()
                    val args = Bundle()
                    val string = imageRef.getString(R.string.download)
                    val builder = StringBuilder(string)
                    builder.append(" '")
                    // The name shown is the part of the URL after the index `d96.L0` returns, plus
                    // one.
                    builder.append(str.substring(d96.L0(str, "/", 0, 6) + 1))
                    // A known size gives "<download> 'name' (size) ?" and an unknown size gives
                    // "<download> 'name' ?", where the size text comes from
                    // `CompassFormat.format`.
                    if (size != -1L) {
                        builder.append("' (")
                        builder.append(CompassFormat.format(context, size))
                        builder.append(")")
                    } else {
                        builder.append("'")
                    }
                    args.putString("msg", builder.append(" ?").toString())
                    args.putString("bt.pos.txt", imageRef.getString(R.string.download))
                    dialog.arguments = args
                    // Request code 123 lets the `DownloadFragment` match the dialog's result.
                    dialog.setTargetFragment(imageRef, 123)
                    FragmentUtils.show(imageRef, dialog)
                }
                return unit
            }
            // Loads the available route types and restores the saved choice.
            13 -> {
                val model = this.p1 as RoutingViewModel
                val value: Any?
                if (label) {
                    fc.x(result)
                    value = result
                } else {
                    fc.x(result)
                    val applicationContext = model.context.applicationContext
                    val task = BackgroundTask(applicationContext, captured as RouteTypeSource, null, 11)
                    this.label = true
                    value = j61.G(q81.c, task, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                val list = value as List<*>
                // The saved index defaults to 0.
                val index = model.preferences.getInt("nav.last_route_type.index", 0)
                // An out-of-range index, such as a saved 5 with 3 types, falls back to
                // `uq0.v0(list)` instead of indexing.
                model.routeType = (if (index < list.size) list[index] else uq0.v0(list)) as RouteType
                model.routeTypes.i(list)
                return unit
            }
            // `p1` is cleared before the call while the scope stays in a local, so this instance
            // drops its reference during the wait.
            14 -> {
                val scope = this.p1 as y45
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val source = captured as vl0
                    this.p1 = null
                    this.label = true
                    if (source.d(scope, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            // Same pattern as state 14, but the `xl0` source is called with the `g22` collector.
            15 -> {
                val collector = this.p1 as g22
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val source = captured as xl0
                    this.p1 = null
                    this.label = true
                    if (source.g(collector, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            // Runs the `Runnable` in `p2` once the `animatable.b` call has finished, whether that
            // happened at once or after a resumption.
            16 -> {
                val owner = this.p1 as bv0
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val animatable = owner.f
                    this.label = true
                    val value = animatable.b(0.0f - animatable.b, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                // This flag is cleared before the runnable runs.
                owner.c.a.value = false
                (captured as Runnable).run()
                return unit
            }
            // Passes a rectangle from the text layout, taken at the mapped selection offset, to
            // the `rc0` requester.
            17 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val manager = this.p1 as fl6
                    val offsetMapping = manager.b
                    val selection = manager.l().b
                    // `shr 32` takes the upper half of the packed selection `Long`; for `(5 shl
                    // 32) or 9` the value mapped is 5.
                    val offset = offsetMapping.e((selection shr 32).toInt())
                    val layoutProxy: cn6? = manager.d?.d()
                    // The `!!` throws a `NullPointerException` if `manager.d` or its `d()` is
                    // null.
                    val layoutResult: bn6 = layoutProxy!!.a
                    val rect = layoutResult.c(e43.g(offset, 0, layoutResult.a.a.b.length))
                    val requester = captured as rc0
                    this.label = true
                    if (requester.a(rect, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            // Completes when `cg6.d` does; the handler is `z11` built over the `fl6` value in
            // `p2`.
            18 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val scope = this.p1 as s15
                    val handler = z11(captured as fl6, 1)
                    this.label = true
                    if (cg6.d(scope, handler, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            // Shows how many entries the search history has in a preference summary.
            19 -> {
                val fragment = this.p1 as PreferenceFragmentCompatHolder
                val value: Any?
                if (label) {
                    fc.x(result)
                    value = result
                } else {
                    fc.x(result)
                    val task = SearchHistoryCountTask(captured as Context, null, 0)
                    this.label = true
                    value = j61.G(q81.c, task, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                val fArr = arrayOfNulls<Any>(1)
                val count = (value as Number).toInt()
                val resources: Resources = fragment.resources
                fArr[0] = count
                // The count serves both as the plural selector and as the format argument; a count
                // of 3 picks the plural form filled with 3.
                val quantityString = resources.getQuantityString(R.plurals.entries, count, *fArr)
                val findPreference: Preference? = fragment.findPreference<PreferenceScreen>("ps_cat_dataprotection_search")
                // The summary is set only if the preference with this key exists on the screen.
                if (findPreference != null) {
                    findPreference.summary = fragment.getString(R.string.search_history_contains_0, quantityString)
                }
                return unit
            }
            // Replaces the model's items with a list loaded through a `BackgroundTask`.
            20 -> {
                val model = this.p1 as ItemListModel
                val items = model.items
                val value: Any?
                if (label) {
                    fc.x(result)
                    value = result
                } else {
                    fc.x(result)
                    val task = BackgroundTask(captured as DataRepository, model, null, 14)
                    this.label = true
                    value = j61.G(q81.c, task, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                // `items` is cleared even when the result is null, which leaves it empty.
                val list = value as List<Any?>?
                items.clear()
                if (list != null) {
                    items.addAll(list)
                }
                return unit
            }
            // Loads the image for the URL in `p2` into an `HTTPLoadingImageView`.
            24 -> {
                val url = captured as String
                val imageView = this.p1 as HTTPLoadingImageView
                val value: Any?
                if (label) {
                    fc.x(result)
                    value = result
                } else {
                    fc.x(result)
                    val task = BackgroundTask(url, imageView, null, 19)
                    this.label = true
                    value = j61.G(q81.c, task, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    // The image view keeps only a weak reference to the bitmap, so it does not
                    // hold the bitmap alive.
                    imageView.imageRef = WeakReference(bitmap)
                    imageView.setImageBitmap(bitmap)
                } else {
                    val errorListener = imageView.errorListener
                    if (errorListener != null) {
                        val loadingView: View = (errorListener as OsmTagsFragment).httpLoadingImgView
                        // Visibility 8 is `View.GONE`; the loading view is hidden only when an
                        // error listener is set, and it is cast to `OsmTagsFragment`.
                        loadingView.visibility = 8
                    }
                }
                return unit
            }
            // Copies four values from `bounds` into the tracker, then completes when `b(this)`
            // does.
            21 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val floatThresholdTracker = this.p1 as s12
                    val bounds = captured as p12
                    this.label = true
                    // The fields pair up crosswise at the end: `c` takes `bounds.d` and `d` takes
                    // `bounds.c`.
                    floatThresholdTracker.a = bounds.a
                    floatThresholdTracker.b = bounds.b
                    floatThresholdTracker.c = bounds.d
                    floatThresholdTracker.d = bounds.c
                    val value = floatThresholdTracker.b(this)
                    if (value === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            22 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val target = this.p1 as s12
                    val interaction = captured as aw2
                    this.label = true
                    if (target.a(interaction, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            // Builds a flow from the tracker and activity, then collects it with `sk(owner, 3)`,
            // ending only when that collection returns.
            23 -> {
                val owner = this.p1 as v42
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val tracker = owner.a
                    val activity = captured as Activity
                    val producer = d87(tracker, activity, null, 6)
                    val overflow = md0.SUSPEND
                    val emptyContext = cq1.a
                    // The producer, an empty context, a capacity argument and the `SUSPEND`
                    // overflow rule go into `ki0`, which is then passed through `gy3.u` with
                    // `qw3.a`.
                    val callbackFlow = ki0(producer, emptyContext, -2, overflow)
                    val mainFlow: f22 = gy3.u(callbackFlow, qw3.a)
                    val mapped: f22 = k22(mainFlow, owner, 3)
                    // A flow that is already a `g76` is used as it is; any other flow is wrapped
                    // by `gy3.t` with `gy3.m` and `gy3.n`.
                    val distinct: f22 = if (mapped !is g76) gy3.t(mapped, gy3.m, gy3.n) else mapped
                    val collector = sk(owner, 3)
                    this.label = true
                    if (distinct.a(collector, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            // Same share flow as state 5, but for any `Activity`, with the file coming from a
            // `BackgroundTask` of kind 21.
            25 -> {
                val activity = this.p1 as Activity
                val value: Any?
                if (label) {
                    fc.x(result)
                    value = result
                } else {
                    fc.x(result)
                    val task = BackgroundTask(captured as File, activity, null, 21)
                    this.label = true
                    value = j61.G(q81.c, task, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                val file = value as File?
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (file != null) {
                        val builder = StringBuilder(" ").append(activity.packageName).append("_")
                        var versionName: String?
                        try {
                            versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                            if (versionName == null) {
                                versionName = activity.getString(R.string.unknown)
                            }
                        } catch (pm: PackageManager.NameNotFoundException) {
                            versionName = activity.getString(R.string.unknown)
                        }
                        val str2 = builder.append(versionName).append(".atlbackup").toString()
                        ShapeDatabaseHelpers.share(activity, FileUriHelper.uriFor(activity, file), null, str2, "", "application/zip")
                    } else {
                        Toast.makeText(activity, R.string.error_occurred, 0).show()
                    }
                }
                return unit
            }
            // Flips the item's check state, runs a `BackgroundTask` with the model and item, and
            // only then publishes the new state to the model.
            26 -> {
                val model = captured as ItemToggleModel
                val item: Item = this.p1 as SelectableItem
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    // The toggle happens before the task is built, so the task sees the new value.
                    item.checked = !item.checked
                    val task = BackgroundTask(model, item, null, 22)
                    this.label = true
                    if (j61.G(q81.c, task, this) === suspend) {
                        return suspend
                    }
                }
                // Reached on both paths, so `checkedState` follows `item.checked` once the task
                // has completed.
                model.checkedState.value = item.checked
                return unit
            }
            27 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val controller = this.p1 as OverlayController
                    val host = captured as MapHost
                    val task = BackgroundTask(controller, host, null, 25)
                    this.label = true
                    // The task runs with `qw3.a` instead of `q81.c`; the body completes once it
                    // does.
                    if (j61.G(qw3.a, task, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            28 -> {
                if (label) {
                    fc.x(result)
                } else {
                    fc.x(result)
                    val controller = this.p1 as LayerController
                    val host = captured as MapHost
                    val task = LayerTask(controller, host, null, 1)
                    this.label = true
                    // Same shape as state 27, but with a `LayerTask` on the `LayerController`.
                    if (j61.G(qw3.a, task, this) === suspend) {
                        unit = suspend
                    }
                }
                return unit
            }
            else -> {
                // Used for any state without its own branch; it refills the collection's items
                // from an `ItemQueryTask`.
                val collectionState = this.p1 as CollectionState
                val items = collectionState.items
                val value: Any?
                if (label) {
                    fc.x(result)
                    value = result
                } else {
                    fc.x(result)
                    val selected = collectionState.selectedItem.value as Item?
                    val id = if (selected != null) selected.id else -1L
                    // The query takes the selected item's id, or -1 when nothing is selected.
                    val task = ItemQueryTask(captured as ItemSource, id, null, 4)
                    this.label = true
                    value = j61.G(q81.c, task, this)
                    if (value === suspend) {
                        return suspend
                    }
                }
                val list = value as List<Any?>
                // The old items are cleared and the whole query result is added, so the list
                // always matches the latest query.
                items.clear()
                items.addAll(list)
                return unit
            }
        }
    }
}

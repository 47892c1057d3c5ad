@file:JvmName("ComposeNodeHelper")

package unnamed

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/**
 * The runtime's Updater.set (set-impl, a name Java can't call) for a layout node the first commit
 * emits itself (a ComposeUiNode, T): [value] goes to the node through [setter] when the node is new or the value changed.
 */
fun <T, V> update(setter: T.(V) -> Unit, composer: Composer, value: V) {
    Updater<T>(composer).set(value, setter)
}

/**
 * The step the first commit's node updates take between the key hash and the modifier. The served
 * runtime's Layout has nothing there (the hash is set by [update]), so it does no work.
 */
@Suppress("UNUSED_PARAMETER")
fun updateKeyHash(composer: Composer) {
}

/** The key hash step of a node update in the form some first-commit screens call it: [update] of [hash]. */
@Suppress("UNUSED_PARAMETER")
fun <T> dispatchPair(hash: Int, composer: Composer, setter: T.(Int) -> Unit, updaterComposer: Composer) {
    update(setter, composer, hash)
}

/** Shows [text] in [view]; a null or blank text hides the view itself (a legend panel's or a layer row's description). */
fun setOptionalText(view: TextView, text: String?) {
    view.text = text
    view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}

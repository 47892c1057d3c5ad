@file:JvmName("Clickables")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Modifier

/** Modifier.clickable for Java callers; bit 0 of mask leaves enabled at its default (true). */
fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, onClick: () -> Unit, mask: Int): Modifier =
    modifier.clickable(enabled = if (mask and 1 != 0) true else enabled, onClickLabel = onClickLabel, onClick = onClick)

/** Modifier.combinedClickable for Java callers: onLongClick, then onClick (the order the modifier takes them in). */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
fun combinedClickable(modifier: Modifier, onLongClick: Callback, onClick: Callback): Modifier =
    modifier.combinedClickable(onLongClick = { onLongClick.provide() }, onClick = { onClick.provide() })

/** [combinedClickable] for callers that hold kotlin functions (the data sets list's rows). */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
fun combinedClickable(modifier: Modifier, onLongClick: () -> Any?, onClick: () -> Any?): Modifier =
    modifier.combinedClickable(onLongClick = { onLongClick() }, onClick = { onClick() })

/** Modifier.selectable for Java callers (selectable-O2vRcR0, a name Java can't call): a radio row, chosen by a tap. */
fun selectable(modifier: Modifier, selected: Boolean, onClick: () -> Unit): Modifier =
    modifier.selectable(selected = selected, role = androidx.compose.ui.semantics.Role.RadioButton, onClick = onClick)

@file:JvmName("PaddingModifiers")

package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Modifier.padding with the sides in dp (for Java callers); bits of mask mark sides left at 0. */
fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    modifier.padding(
        if (mask and 1 != 0) 0.dp else start.dp,
        if (mask and 2 != 0) 0.dp else top.dp,
        if (mask and 4 != 0) 0.dp else end.dp,
        if (mask and 8 != 0) 0.dp else bottom.dp
    )

/** Modifier.padding(all) in dp (for Java callers). */
fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/** The bottom side of [padding] in dp (calculateBottomPadding, a name Java can't call). */
fun bottomPadding(padding: PaddingValues): Float = padding.calculateBottomPadding().value

/** Modifier.padding(horizontal, vertical) in dp; bit 0 of mask leaves horizontal at 0, bit 1 vertical. */
fun paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
    modifier.padding(if (mask and 1 != 0) 0.dp else horizontal.dp, if (mask and 2 != 0) 0.dp else vertical.dp)

/** Arrangement.spacedBy in dp (a name Java can't call). */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)

/** The start side of [padding] in dp for [direction] (calculateStartPadding, a name Java can't call). */
fun startPadding(padding: PaddingValues, direction: androidx.compose.ui.unit.LayoutDirection): Float = padding.calculateStartPadding(direction).value

/** The end side of [padding] in dp for [direction] (calculateEndPadding, a name Java can't call). */
fun endPadding(padding: PaddingValues, direction: androidx.compose.ui.unit.LayoutDirection): Float = padding.calculateEndPadding(direction).value

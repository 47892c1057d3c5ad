/*
 * placeUpdateZero sets the animatable's target from the tile layer, then animates it to zero with
 * a Quad callback and a PlacementHandler. placeUpdateLookup classifies non-empty text with an
 * uncollapsed selection on the repository's dispatcher. It maps the returned range through the
 * offset mapping and pushes that range into the builder as the new selection.
 */
package unnamed

import kotlinx.coroutines.withContext

internal suspend fun placeUpdateZero(
    h: Receiver,
    f: ZeroAnimatable,
    fz: AbstractTileLayer,
    yc: Color2,
    g: Long,
    t: TileSpec
) {
    f.target = fz.computeTarget(yc, g)

    val cb = Quad(fz, f, t, h)
    f.animateToZero(cb, PlacementHandler(fz, f, yc, 5))

}

internal suspend fun placeUpdateLookup(
    h: TextClassificationRepository,
    s: String,
    g: Long,
    n: SelectionUtils?,
    fl: TileLayerBuilder,
    nm: OffsetMapping
) {
    val repository = h as TextClassificationRepositoryImpl
    val result = if (s.isNotEmpty() && !SelectionUtils(g).isCollapsed) {
        val request = ClassificationRequest(g, null, repository, s)
        withContext(repository.dispatcher) {
            repository.classify(request)
        }
    } else {
        null
    }

    if (result != null) {
        val fo = result.packedValue
        // The packed value holds two offsets, the high 32 bits and then the low 32 bits:
        // 0x0000000500000009 gives 5 and 9 before mapping.
        val a = nm.mapOffset((fo shr 32).toInt())
        val b = nm.mapOffset((fo and 0xFFFFFFFF).toInt())

        val selectionUpdate = DateParser.packRange(a, b)
        // apply only if the range changed and the state still holds the same text and mapping
        if (SelectionUtils(selectionUpdate) != n &&
            fl.currentState().value.text == s && nm === fl.offsetMapping
        ) {
            fl.onValueChange.invoke(TileLayerBuilder.withSelection(fl.currentState().value, selectionUpdate))
            fl.lastSelection = SelectionUtils(selectionUpdate)
        }
    }



}

/*
 * Both functions pass the current text and a selection value to the classifier, then set a
 * completion flag. The flag is set on every return path, including when the classifier or
 * selection is missing.
 */
package unnamed

internal suspend fun TextSelectionOwner.refreshSettings(): Any {
    state.prepare()

    val cls = classifier ?: run {
        state.ready.setValue(true)
        return Unit
    }

    val purpose = state.value.current().text
    val max = state.value.current().selection
    (cls as ContextClassifier).classifyWithContext(
        purpose, max
    )
    state.ready.setValue(true)
    return Unit
}

internal suspend fun SelectionController.refreshTiles(): Any {
    awaitReady()
    val pair = currentSelection() ?: run {
        done = true
        return Unit
    }
    val name = pair.first as String
    val maxZoom = (pair.second as TextRangeValue).packed
    val cls = classifier ?: run {
        done = true
        return Unit
    }
    (cls as ContextClassifier).classifyWithContext(
        name, maxZoom
    )
    done = true
    return Unit
}

package unnamed

internal val TEXT_STYLE_KEY = TextStyleKey<TextStyle?> { null }

/**
 * Starts a text input session for this node, unless a value for [TEXT_STYLE_KEY] is present.
 * The node has to be attached.
 */
internal suspend fun PlatformTextInputModifierNode.establishTextInputSession(
    runSession: (suspend (PlatformTextInputSession) -> Nothing)?
) {
    // Fails fast with IllegalStateException when the node is not attached to a layout node.
    check(node.isAttached) { "establishTextInputSession called from an unattached node" }
    val session = this.textInputSession
    val oldStyle =
        requireLayoutNode().compositionLocalMap.getValueOrNull(TEXT_STYLE_KEY)
    // A session is started only when no style is provided; otherwise nothing is started and the
    // call returns normally after flushing the logger.
    if (oldStyle == null) {
        startTextInputSession(session, runSession)
    } else {
        Logger.flush()
    }
}

/**
 * Hands [runSession] to the given [session]; does not return normally.
 */
internal suspend fun startTextInputSession(
    session: TextInputSession,
    runSession: (suspend (PlatformTextInputSession) -> Nothing)?
): Nothing = session.startInputSession(runSession)

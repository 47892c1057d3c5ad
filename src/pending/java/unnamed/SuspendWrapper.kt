package unnamed

/**
 * Returns a block that runs [block] on a [DelegatingPointerInputScope] built from
 * [pointerInputFilter] and the density of the calling scope.
 */
internal fun suspendWrapper(
    pointerInputFilter: PointerInputFilter,
    block: suspend DelegatingPointerInputScope.() -> Unit
): suspend PointerInputScope.() -> Unit = {
    val receiver = DelegatingPointerInputScope(
        pointerInputFilter,
        requireDensity()
    )
    block(receiver)
}

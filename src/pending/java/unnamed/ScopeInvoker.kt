package unnamed

/// Invokes the given `ActionHolder`'s `transform` with the delegate and the value.
public suspend fun invokeWith(holder: ActionHolder, next: ComputeDelegate, arg1: Any?) {
    holder.transform(next, arg1)
}

/// Collects the holder's `source` into a new `ComputeContext` bound to the given scope.
public suspend fun computeWith(holder: ActionHolder, delegate: JobScope, next: ComputeDelegate) {
    // A fresh ValueRef per call, so state kept by the context never carries over between
    // collections of the same source.
    val previous = ValueRef()
    val context = ComputeContext(previous, delegate, holder, next, 0)
    holder.source.collect(context)
}

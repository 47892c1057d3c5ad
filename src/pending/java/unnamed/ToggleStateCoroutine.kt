/*
 * Suspending wrappers that set a StateHolder's enabled flag or await it through awaitEnabled.
 */
package unnamed

internal suspend fun toggleState(target: StateHolder, enabled: Boolean){
    target.setEnabled(enabled)
}
internal suspend fun awaitToggleState(target: StateHolder){
    target.awaitEnabled()
}

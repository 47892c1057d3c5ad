/*
 * Runs one animation step on a FlingPlayer, chosen by kind.
 */
package unnamed

class PlaybackCoroutine(
    private val kind: Int,
    private val playerState: FlingPlayer,
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                playerState.floatAnim.animateTo(1.0f)
            }
            1 -> {
                // The offset is recorded and the player is marked inactive only after the
                // animation to zero ends.
                playerState.offsetAnim.animateTo(OffsetValue(0L))
                playerState.updateOffset(0L)
                playerState.active.value = false
            }
            2 -> {
                playerState.offsetAnim.settle()
            }
            3 -> {
                playerState.floatAnim.settle()
            }
            else -> {
                playerState.floatAnim.settle()
            }
        }
    }
}

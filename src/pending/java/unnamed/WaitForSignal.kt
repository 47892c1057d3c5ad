/*
 * Runs one suspend wait on owner.timeOwner chosen by kind. Kind 0 returns readDuration's result
 * for delayMs. Kind 1 waits for user-input priority with a DbActionCoroutine built from delayMs.
 * Kind 2 calls awaitTimer with true and every other value calls it with false. All kinds except 0
 * return Unit.
 */
package unnamed

class WaitForSignal(private val kind: Byte, private val owner: ContentNode, private val delayMs: Long) {
    suspend operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                return TimeUtils.readDuration(owner.timeOwner, delayMs)
            }

            else -> {
                if (kind == 1) {
                    owner.timeOwner.awaitInput(
                        InputPriority.UserInput,
                        DbActionCoroutine(delayMs, null)
                    )
                    return Unit
                }
                if (kind == 2) {
                    owner.timeOwner.awaitTimer(delayMs, true)
                } else owner.timeOwner.awaitTimer(delayMs, false)
                return Unit
            }
        }
    }
}

package unnamed

/**
 * Ordinals 17, 18 and 19 collapse, expand or dismiss the channel; other phases do nothing.
 */
suspend fun transitionPhaseLambda(phase: TransitionPhase, channelHolder: RouteHolder, needsClear: Boolean) {
    val channel = channelHolder.channel
    when (phase.ordinal) {
        17 -> channel.collapse(false)
        18 -> channel.expand(needsClear)
        19 -> channel.dismiss()
    }
}

package unnamed

/**
 * Passes the value through the owner's delayFor, measure and delayBetween steps in turn and
 * combines their packed results into the returned value.
 */
suspend fun timeSumCoroutine(owner: TimeOwner, value: PackedVelocity): PackedVelocity {
    // The steps run in order, and each owner call may suspend. Every difference is taken on packed
    // values through PackedVelocity.minus.
    val speed = value.packed

    val delayResult1 = owner.delay.delayFor(speed)
    val unmeasuredDistance = PackedVelocity.minus(speed, delayResult1.packed)

    val measuredDist = owner.measure(unmeasuredDistance).packed

    val remainingDistance = PackedVelocity.minus(unmeasuredDistance, measuredDist)

    val delayResult2 = owner.delay.delayBetween(remainingDistance, measuredDist)
    val measuredTimeMsecs = PackedVelocity.minus(measuredDist, delayResult2.packed)
    val resultPacked = PackedVelocity.minus(speed, measuredTimeMsecs)

    return PackedVelocity(resultPacked)
}

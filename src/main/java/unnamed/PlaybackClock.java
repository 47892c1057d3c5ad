/*
 * Tracks a playback position in microseconds within optional bounds, using -9223372036854775807 as
 * the unset marker for every time field. resolveSeekTarget turns a requested or resolved time into
 * the position, and advancePosition moves that position forward by stepUs. Both clear pendingUs,
 * and resolveSeekTarget also clears both anchors whenever its target changes.
 */
package unnamed;

public final class PlaybackClock
{
    public final long baseUs;
    public final long stepUs;
    public long minUs;
    public long maxUs;
    public long requestedUs;
    public long resolvedUs;
    public float speed;
    public long positionUs;
    public long anchorUs;
    public long lastUs;
    public long pendingUs;
    public long lastAnchorUs;

    public PlaybackClock(final long baseUs, final long stepUs) {
        this.baseUs = baseUs;
        this.stepUs = stepUs;
        final long unset = -9223372036854775807L;
        this.requestedUs = -9223372036854775807L;
        this.resolvedUs = -9223372036854775807L;
        this.minUs = -9223372036854775807L;
        this.maxUs = -9223372036854775807L;
        this.speed = 1.0f;
        this.pendingUs = -9223372036854775807L;
        this.lastUs = -9223372036854775807L;
        this.positionUs = -9223372036854775807L;
        this.anchorUs = -9223372036854775807L;
        this.lastAnchorUs = unset;
    }

    public final void advancePosition() {
        final long positionUs = this.positionUs;
        // No position means no move. With positionUs 1000, stepUs 500 and maxUs 1200 the result is
        // 1200; with maxUs unset it is 1500.
        if (positionUs == -9223372036854775807L) {
            return;
        }
        final long positionUs2 = positionUs + this.stepUs;
        this.positionUs = positionUs2;
        final long maxUs = this.maxUs;
        if (maxUs != -9223372036854775807L && positionUs2 > maxUs) {
            this.positionUs = maxUs;
        }
        this.pendingUs = -9223372036854775807L;
    }

    public final void resolveSeekTarget() {
        long requestedUs = this.requestedUs;
        long targetUs;
        if (requestedUs != -9223372036854775807L) {
            // an already resolved value is used as is; otherwise the request is clamped
            targetUs = this.resolvedUs;
            if (targetUs == -9223372036854775807L) {
                // Clamping applies only when resolvedUs is unset: a request of 50 with minUs 100
                // and maxUs 900 becomes 100, and an unset bound leaves that side open.
                final long minUs = this.minUs;
                if (minUs != -9223372036854775807L && requestedUs < minUs) {
                    requestedUs = minUs;
                }
                final long maxUs = this.maxUs;
                if (maxUs != -9223372036854775807L && requestedUs > maxUs) {
                    requestedUs = maxUs;
                }
                targetUs = requestedUs;
            }
        }
        else {
            // With no request the target is unset, so the first call after that also sets
            // positionUs to unset.
            targetUs = -9223372036854775807L;
        }
        // An unchanged target returns early, so calling this again keeps any progress made by
        // advancePosition.
        if (this.lastUs == targetUs) {
            return;
        }
        this.lastUs = targetUs;
        this.positionUs = targetUs;
        final long unset = -9223372036854775807L;
        this.anchorUs = -9223372036854775807L;
        this.lastAnchorUs = unset;
        this.pendingUs = -9223372036854775807L;
    }
}

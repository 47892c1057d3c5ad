/*
 * Immutable pair of a PlaybackState and a long animation time, with value equality, hashing and a
 * readable string; two instances are equal only when they hold the very same state reference and
 * the same time.
 */
package unnamed;

public final class AnimTimeState {
    public final PlaybackState state;
    public final long animTime;

    public AnimTimeState(PlaybackState state, long animTime) {
        this.state = state;
        this.animTime = animTime;
    }

    @Override
    public final String toString() {
        return "AnimTime(state=" + this.state + ", animTime=" + this.animTime + ')';
    }

    @Override
    public final int hashCode() {
        // The state hash is multiplied by 31 and the Long hash of the time is added, so equal
        // instances always hash alike.
        int result = this.state.hashCode() * 31;
        return Long.hashCode(this.animTime) + result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AnimTimeState) {
                AnimTimeState otherState = (AnimTimeState)other;
                if (this.state == otherState.state && this.animTime == otherState.animTime) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}

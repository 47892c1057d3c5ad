/*
 * Groups child transitions into one transition that runs them all at once or one after another in
 * list order, as mPlayTogether decides. Setters on the set push the same value to every current
 * child, and the mFlags bits record which properties were set so that addTransition can pass them
 * to children added later. runAnimators starts the children and, in sequential mode, chains them
 * with listeners. For seeking, prepareAnimatorsForSeeking must run first: it sums or maxes child
 * durations into totalDuration and gives sequential children their startOffset, which
 * setCurrentPlayTime then uses to map the set's play time onto each child's.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class TransitionSet extends Transition {
    /**
     * Set to the child count when runAnimators starts the children.
     */
    public int mCurrentListeners;
    /**
     * Holds the children in play order; sequential mode runs and seeks them in this order.
     */
    public ArrayList mChildTransitions = new ArrayList<>();
    /**
     * True runs every child at once; false runs them one after another.
     */
    public boolean mPlayTogether = true;
    public boolean mStarted = false;
    // Bits of properties set on this set that are forwarded to children added later.
    public int mFlags = 0;

    @Override
    public final Transition removeListener(TransitionListener transitionListener) {
        super.removeListener(transitionListener);
        return this;
    }

    @Override
    public final void removeTarget(View view) {
        // The view is removed from every child before it is removed from the set's own target
        // list.
        for (int i = 0; i < mChildTransitions.size(); i++) {
            ((Transition) mChildTransitions.get(i)).removeTarget(view);
        }
        targetViews.remove(view);
    }

    @Override
    public final void pause(View view) {
        // Pauses the set itself and then each child with the same view.
        super.pause(view);
        int size = mChildTransitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) mChildTransitions.get(i)).pause(view);
        }
    }

    @Override
    public final void runAnimators() {
        // With no children, the set starts and ends at once, so it still finishes.
        if (this.mChildTransitions.isEmpty()) {
            start();
            end();
            return;
        }
        // One listener tied to this set is added to every child.
        TransitionSetListener listener = new TransitionSetListener();
        listener.owner = this;
        for (Transition transition : (ArrayList<Transition>) this.mChildTransitions) {
            transition.addListener(listener);
        }
        mCurrentListeners = this.mChildTransitions.size();
        if (!mPlayTogether) {
            // Chain the children so each one starts when the previous one ends.
            for (int i = 1; i < this.mChildTransitions.size(); i++) {
                Transition previous = (Transition) this.mChildTransitions.get(i - 1);
                Transition next = (Transition) this.mChildTransitions.get(i);
                previous.addListener(new TransitionSetListener(next, (byte) 2));
            }
            // Only the first child is started here; each later child starts through the listener
            // on the child before it. For example, with A, B and C, the listeners go from A to B
            // and from B to C.
            Transition first = (Transition) this.mChildTransitions.get(0);
            if (first != null) {
                first.runAnimators();
                return;
            }
            return;
        }
        // Together mode starts every child directly.
        for (Transition transition : (ArrayList<Transition>) this.mChildTransitions) {
            transition.runAnimators();
        }
    }

    @Override
    public final void setCurrentPlayTime(long playTime, long lastPlayTime) {
        long totalDuration = this.totalDuration;
        // A nested set ignores a call when both times lie below 0 or both lie past totalDuration,
        // since the call is then outside its span. A top-level set always proceeds.
        if (mParentTransition == null || (playTime >= 0L || lastPlayTime >= 0L) && (playTime <= totalDuration || lastPlayTime <= totalDuration)) {
            int i = 0;
            // Play runs in reverse when the new time is earlier than the last one.
            boolean reverse = playTime < lastPlayTime;
            // START fires when the time enters the span, either forward from below 0 or backward
            // from past totalDuration.
            if (playTime >= 0L && lastPlayTime < 0L || playTime <= totalDuration && lastPlayTime > totalDuration) {
                ended = false;
                notifyListeners(this, TransitionEvents.START, reverse);
            }
            if (!mPlayTogether) {
                // First child whose start offset lies after the last play time.
                int index = 1;
                while (true) {
                    if (index >= this.mChildTransitions.size()) {
                        index = this.mChildTransitions.size();
                        break;
                    }
                    if (((Transition) this.mChildTransitions.get(index)).startOffset > lastPlayTime) {
                        break;
                    }
                    index++;
                }
                int j = index - 1;
                // Forward: from child j on, each child gets times relative to its own offset until
                // one has not started yet. With playTime 800 and lastPlayTime 400, child 1 gets
                // 500 (last 100) and child 2 gets 100 (last -300).
                if (playTime >= lastPlayTime) {
                    for (; j < this.mChildTransitions.size(); j++) {
                        Transition transition = (Transition) this.mChildTransitions.get(j);
                        long offset = transition.startOffset;
                        long childPlayTime = playTime - offset;
                        if (childPlayTime < 0L) {
                            break;
                        }
                        transition.setCurrentPlayTime(childPlayTime, lastPlayTime - offset);
                    }
                } else {
                    // Backward: from child j down, each child gets its relative times, stopping
                    // after the first whose new time is not negative, which is the child now
                    // playing. Going from 800 back to 200, children 2, 1 and 0 get -500, -100 and
                    // 200.
                    for (; j >= 0; j--) {
                        Transition transition = (Transition) this.mChildTransitions.get(j);
                        long offset = transition.startOffset;
                        long childPlayTime = playTime - offset;
                        transition.setCurrentPlayTime(childPlayTime, lastPlayTime - offset);
                        if (childPlayTime >= 0L) {
                            break;
                        }
                    }
                }
            } else {
                // Together mode passes the same times to every child.
                for (; i < this.mChildTransitions.size(); i++) {
                    ((Transition) this.mChildTransitions.get(i)).setCurrentPlayTime(playTime, lastPlayTime);
                }
            }
            // Only a nested set sends END, when the time leaves the span forward past
            // totalDuration or backward below 0; ended is set only in the forward case.
            if (mParentTransition != null && (playTime > totalDuration && lastPlayTime <= totalDuration || playTime < 0L && lastPlayTime >= 0L)) {
                if (playTime > totalDuration) {
                    ended = true;
                }
                notifyListeners(this, TransitionEvents.END, reverse);
            }
        }
    }

    @Override
    public final void setDuration(long duration) {
        this.duration = duration;
        // A negative duration is kept on the set but not passed to the children.
        if (duration >= 0L) {
            ArrayList mChildTransitions = this.mChildTransitions;
            if (mChildTransitions != null) {
                int size = mChildTransitions.size();
                for (int i = 0; i < size; i++) {
                    ((Transition) this.mChildTransitions.get(i)).setDuration(duration);
                }
            }
        }
    }

    @Override
    public final void setEpicenterCallback(EpicenterCallback callback) {
        // Bit 8 records the epicenter callback for children added later.
        epicenterCallback = callback;
        mFlags |= 8;
        int size = mChildTransitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) mChildTransitions.get(i)).setEpicenterCallback(callback);
        }
    }

    @Override
    public final void setInterpolator(TimeInterpolator interpolator) {
        // Bit 1 records the interpolator. The set's own field is stored after the children are
        // updated, and addTransition reads that field.
        mFlags |= 1;
        ArrayList mChildTransitions = this.mChildTransitions;
        if (mChildTransitions != null) {
            int size = mChildTransitions.size();
            for (int i = 0; i < size; i++) {
                ((Transition) this.mChildTransitions.get(i)).setInterpolator(interpolator);
            }
        }
        this.interpolator = interpolator;
    }

    @Override
    public final void setPathMotion(PathMotion pathMotion) {
        // Bit 4 records the path motion.
        super.setPathMotion(pathMotion);
        mFlags |= 4;
        if (mChildTransitions != null) {
            for (int i = 0; i < mChildTransitions.size(); i++) {
                ((Transition) mChildTransitions.get(i)).setPathMotion(pathMotion);
            }
        }
    }

    @Override
    public final void setPropagation() {
        // Bit 2 records that propagation was set; the call carries no value, so only the flag is
        // kept.
        mFlags |= 2;
        int size = mChildTransitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) mChildTransitions.get(i)).setPropagation();
        }
    }

    @Override
    public final void setStartDelay(long startDelay) {
        // The delay stays on the set and reaches the children only in createAnimators.
        this.startDelay = startDelay;
    }

    @Override
    public final String toString(String indent) {
        // Each child's text follows on its own line, indented two spaces more than the set's.
        String result = super.toString(indent);
        for (int i = 0; i < mChildTransitions.size(); i++) {
            result = new StringBuilder(result).append("\n").append(((Transition) mChildTransitions.get(i)).toString(indent.concat("  "))).toString();
        }
        return result;
    }

    /**
     * Makes this set the child's parent, then applies the set's duration when it is not negative,
     * plus each property whose mFlags bit is on. A property therefore reaches the child whether it
     * was set before or after the child was added.
     */
    public final void addTransition(Transition transition) {
        mChildTransitions.add(transition);
        transition.mParentTransition = this;
        long duration = this.duration;
        if (duration >= 0L) {
            transition.setDuration(duration);
        }
        if ((mFlags & 1) != 0) {
            transition.setInterpolator(interpolator);
        }
        if ((mFlags & 2) != 0) {
            transition.setPropagation();
        }
        if ((mFlags & 4) != 0) {
            transition.setPathMotion(pathMotion);
        }
        if ((mFlags & 8) != 0) {
            transition.setEpicenterCallback(epicenterCallback);
        }
    }

    public final Transition getTransitionAt(int index) {
        // An index outside the list gives null instead of throwing.
        if (index >= 0 && index < mChildTransitions.size()) {
            return (Transition) mChildTransitions.get(index);
        }
        return null;
    }

    @Override
    public final void addTarget(View view) {
        // The view is added to every child and to the set's own targets.
        for (int i = 0; i < mChildTransitions.size(); i++) {
            ((Transition) mChildTransitions.get(i)).addTarget(view);
        }
        targetViews.add(view);
    }

    @Override
    public final void cancel() {
        super.cancel();
        int size = mChildTransitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) mChildTransitions.get(i)).cancel();
        }
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Only when the set targets the view does each child that also targets it capture end
        // values and join the values' targeted list; start values below follow the same rule.
        if (isValidTarget(view)) {
            for (Transition transition : (ArrayList<Transition>) mChildTransitions) {
                if (transition.isValidTarget(view)) {
                    transition.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition);
                }
            }
        }
    }

    @Override
    public final void captureExtraValues(TransitionValues transitionValues) {
        // Extra values are captured by every child, with no target check.
        int size = mChildTransitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) mChildTransitions.get(i)).captureExtraValues(transitionValues);
        }
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (isValidTarget(view)) {
            for (Transition transition : (ArrayList<Transition>) mChildTransitions) {
                if (transition.isValidTarget(view)) {
                    transition.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(transition);
                }
            }
        }
    }

    @Override
    public final Transition clone() {
        TransitionSet transitionSet = (TransitionSet) super.clone();
        // The copy gets its own list of cloned children, each pointing back to the copy as its
        // parent, so the copy and this set do not share children.
        transitionSet.mChildTransitions = new ArrayList<>();
        int size = mChildTransitions.size();
        for (int i = 0; i < size; i++) {
            Transition clone = ((Transition) mChildTransitions.get(i)).clone();
            transitionSet.mChildTransitions.add(clone);
            clone.mParentTransition = transitionSet;
        }
        return transitionSet;
    }

    @Override
    public final void createAnimators(ViewGroup viewGroup, ValuesHolder startValues, ValuesHolder endValues, ArrayList startList, ArrayList endList) {
        // The set's start delay is added to each child's own delay: in together mode to every
        // child, in sequential mode only to the first, because later children wait for the one
        // before. For example, a set delay of 100 with a child delay of 50 gives 150, and a child
        // with 0 gets 100.
        long startDelay = this.startDelay;
        int size = mChildTransitions.size();
        for (int i = 0; i < size; i++) {
            Transition transition = (Transition) mChildTransitions.get(i);
            if (startDelay > 0L && (mPlayTogether || i == 0)) {
                long childStartDelay = transition.startDelay;
                if (childStartDelay > 0L) {
                    transition.setStartDelay(childStartDelay + startDelay);
                } else {
                    transition.setStartDelay(startDelay);
                }
            }
            transition.createAnimators(viewGroup, startValues, endValues, startList, endList);
        }
    }

    @Override
    public final boolean hasAnimators() {
        // True as soon as any child has animators; an empty set gives false.
        for (int i = 0; i < mChildTransitions.size(); i++) {
            if (((Transition) mChildTransitions.get(i)).hasAnimators()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isSeekable() {
        // Seekable only if every child is; an empty set counts as seekable.
        int size = mChildTransitions.size();
        for (int i = 0; i < size; i++) {
            if (!((Transition) mChildTransitions.get(i)).isSeekable()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void forceToEnd(ViewGroup viewGroup) {
        // Forces the set and then each child to its end.
        super.forceToEnd(viewGroup);
        int size = mChildTransitions.size();
        for (int i = 0; i < size; i++) {
            ((Transition) mChildTransitions.get(i)).forceToEnd(viewGroup);
        }
    }

    @Override
    public final void prepareAnimatorsForSeeking() {
        // Rebuilds totalDuration from the children. For example, durations 300, 400 and 200 give
        // 400 in together mode, or 900 in sequence with offsets 0, 300 and 700.
        totalDuration = 0L;
        // One listener tied to the set is added to every child during preparation.
        TransitionSetListener listener = new TransitionSetListener(this, (byte) 0);
        for (int i = 0; i < mChildTransitions.size(); i++) {
            Transition transition = (Transition) mChildTransitions.get(i);
            transition.addListener(listener);
            transition.prepareAnimatorsForSeeking();
            long childDuration = transition.totalDuration;
            boolean playTogether = this.mPlayTogether;
            long currentDuration = totalDuration;
            if (playTogether) {
                totalDuration = Math.max(currentDuration, childDuration);
            } else {
                // Sequential children start where the previous ones end.
                transition.startOffset = currentDuration;
                totalDuration = currentDuration + childDuration;
            }
        }
    }
}

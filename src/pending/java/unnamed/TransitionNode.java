/*
 * Holds one level of a tree of animated state changes: the host supplies the displayed value,
 * currentState holds the target, and the animations and subTransitions lists hold property
 * animations and child nodes, which many methods visit recursively. Render feeds the composed
 * target to updateTarget, animateTo starts an explicit change, seekTo and advanceTo move time
 * forward, finish ends a run, and setupFrames with applyFrames blend values while a frame clock
 * drives a seek. lastFrameTime at Long.MIN_VALUE marks a run with no frame yet, and only the
 * root's startTime is read.
 */
package unnamed;

public final class TransitionNode {
    public final AbstractPlayer host;
    /**
     * Null for the root; getStartTime defers to the parent, and seekTo and finish write startTime
     * only when this is null.
     */
    public final TransitionNode parent;
    public final String name;
    /**
     * The target the node moves toward; a node counts as settled when this equals the host's
     * value.
     */
    public final MutableLiveValue currentState;
    public final MutableLiveValue seekTarget;
    /**
     * The initial and target pair of the latest target change; it starts as the host's value
     * paired with itself.
     */
    public final MutableLiveValue transitionPair;
    public final MutableLong startTime;
    /**
     * Long.MIN_VALUE means no frame since the last finish or animateTo; the next advanceTo or
     * seekTo stores its play time here.
     */
    public final MutableLong lastFrameTime;
    public final MutableLiveValue updating;
    public final MutableList animations;
    public final MutableList subTransitions;
    /**
     * Set true by animateTo; while true, Render stops passing its target to updateTarget.
     */
    public final MutableLiveValue targetChanged;
    public final LazyValue lazyStepValues;

    public TransitionNode(AbstractPlayer host, TransitionNode parent, String name) {
        this.host = host;
        this.parent = parent;
        this.name = name;
        // A new node starts at rest: target, pair and host value all share the host's current
        // value.
        currentState = SnapshotStates.mutableStateOf(host.getValue());
        seekTarget = SnapshotStates.mutableStateOf(null);
        transitionPair = SnapshotStates.mutableStateOf(new TransitionPair(host.getValue(), host.getValue()));
        startTime = new MutableLong(0L);
        lastFrameTime = new MutableLong(Long.MIN_VALUE);
        Boolean notSet = Boolean.FALSE;
        updating = SnapshotStates.mutableStateOf(notSet);
        animations = new MutableList();
        subTransitions = new MutableList();
        targetChanged = SnapshotStates.mutableStateOf(notSet);
        lazyStepValues = DerivedStates.derivedStateOf(new TransitionStateLambda(this, (byte) 1));
        // Called last so every field is set before the host receives this node.
        host.attachTransition(this);
    }

    public final void Render(Object targetState, Composer composer, int changed) {
        composer.startRestartGroup(-1493585151);
        int dirty;
        // When the caller has not fixed the target's status in bits 1 and 2, the composer is
        // asked, using changedInstance when bit 3 is set; a change adds 4 to the flags, no change
        // adds 2.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(targetState) : composer.changedInstance(targetState)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Likewise for this node in bits 4 and 5: 32 if it changed, 16 if not.
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(this) ? 32 : 16;
        }
        boolean changedFlag = true;
        // Work is skipped when nothing changed and bit 0 is clear; for example changed 0 with both
        // checks unchanged gives 2 | 16 = 18, and 18 & 0x13 is 18, so the second argument is
        // false.
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (!isTargetChanged()) {
                composer.startReplaceGroup(466062241);
                updateTarget(targetState);
                int selfBits = dirty & 0x70;
                int selfChanged = selfBits == 32 ? 1 : 0;
                Object remembered = composer.rememberedValue();
                EmptyValue empty = ComposerConstants.EMPTY;
                // The derived state is rebuilt on first composition, when no value is remembered
                // yet, or when this node has changed.
                if (selfChanged != 0 || remembered == empty) {
                    remembered = DerivedStates.derivedStateOf(new TransitionStateLambda(this, (byte) 0));
                    composer.updateRememberedValue(remembered);
                }
                // Only when the derived state reads true is a coroutine scope remembered and the
                // launched effect set up.
                if ((Boolean) ((ReadableState) remembered).getValue()) {
                    composer.startReplaceGroup(466470356);
                    Object rememberedScope = composer.rememberedValue();
                    if (rememberedScope == empty) {
                        rememberedScope = Effects.rememberScope(composer);
                        composer.updateRememberedValue(rememberedScope);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) rememberedScope;
                    boolean blockChanged = composer.changedInstance(coroutineScope) | (selfBits != 32 ? false : changedFlag);
                    Object rememberedBlock = composer.rememberedValue();
                    // The effect block is recreated when the scope instance or this node changes,
                    // so it refers to the current pair of them.
                    if (blockChanged || rememberedBlock == empty) {
                        rememberedBlock = new ScopeLambda(coroutineScope, this, (byte) 9);
                        composer.updateRememberedValue(rememberedBlock);
                    }
                    Effects.launchedEffect(coroutineScope, this, (ComposeLambda0) rememberedBlock, composer);
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(467712929);
                    composer.end(false);
                }
                // Each branch opens and closes its own replace group, keeping the group structure
                // the same whether or not the target was applied.
                composer.end(false);
            } else {
                composer.startReplaceGroup(467722849);
                composer.end(false);
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeRecord endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // A recomposition reruns Render with the same target and the original changed bits.
            endRestartGroup.block = new RenderLambda(this, targetState, changed, (byte) 9);
        }
    }

    /**
     * The longest durationNanos among this node's animations and, recursively, its
     * sub-transitions, or 0 when both lists are empty; for example animations of 300 ms and 500 ms
     * with a child whose longest is 700 ms give 700 ms in nanoseconds.
     */
    public final long maxDuration() {
        MutableList animations = this.animations;
        int size = animations.size();
        long max = 0L;
        int i = 0;
        for (int index = 0; index < size; index++) {
            max = Math.max(max, ((PropertyAnimation) animations.get(index)).durationNanos.get());
        }
        MutableList subTransitions = this.subTransitions;
        int subCount = subTransitions.size();
        for (; i < subCount; i++) {
            max = Math.max(max, ((TransitionNode) subTransitions.get(i)).maxDuration());
        }
        return max;
    }

    /**
     * Clears the stored seek animation, frame clock and useOnlyInitialValue flag on every
     * animation in the tree, undoing setupFrames.
     */
    public final void resetAll() {
        MutableList animations = this.animations;
        int size = animations.size();
        int i = 0;
        for (int index = 0; index < size; index++) {
            PropertyAnimation animation = (PropertyAnimation) animations.get(index);
            animation.initialValueAnimation = null;
            animation.initialValueState = null;
            animation.useOnlyInitialValue = false;
        }
        MutableList subTransitions = this.subTransitions;
        int subCount = subTransitions.size();
        for (; i < subCount; i++) {
            ((TransitionNode) subTransitions.get(i)).resetAll();
        }
    }

    /**
     * True while any animation in the tree still holds a frame clock; applyFrames clears it once
     * the sampled time reaches the clock's duration, and resetAll clears it at once.
     */
    public final boolean hasPendingSeek() {
        MutableList animations = this.animations;
        int size = animations.size();
        for (int i = 0; i < size; i++) {
            if (((PropertyAnimation) animations.get(i)).initialValueState != null) {
                return true;
            }
        }
        MutableList subTransitions = this.subTransitions;
        int subCount = subTransitions.size();
        for (int i = 0; i < subCount; i++) {
            if (((TransitionNode) subTransitions.get(i)).hasPendingSeek()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks up to the root, so every node in a tree reports the root's startTime.
     */
    public final long getStartTime() {
        TransitionNode parent = this.parent;
        if (parent != null) {
            return parent.getStartTime();
        }
        return startTime.get();
    }

    public final PairMatcher getTransitionPair() {
        return (PairMatcher) transitionPair.getValue();
    }

    public final boolean isTargetChanged() {
        return (Boolean) targetChanged.getValue();
    }

    /**
     * Samples each unfinished animation at playTime, or at its own duration when toEnd is true,
     * storing its value and velocity and marking it finished once the animation reports so for
     * that time. The first call after a reset records playTime as lastFrameTime, and every call
     * marks the host's cycleState running.
     */
    public final void advanceTo(boolean toEnd, long playTime) {
        AbstractPlayer host = this.host;
        MutableLiveValue runningState = (MutableLiveValue) host.cycleState;
        MutableLong lastFrameTime = this.lastFrameTime;
        if (lastFrameTime.get() == Long.MIN_VALUE) {
            lastFrameTime.set(playTime);
            ((MutableLiveValue) host.cycleState).setValue(Boolean.TRUE);
        } else if (!(Boolean) runningState.getValue()) {
            runningState.setValue(Boolean.TRUE);
        }
        setUpdating(false);
        MutableList animations = this.animations;
        int size = animations.size();
        // stays 1 while every animation and child transition has finished
        int allFinished = 1;
        for (int index = 0; index < size; index++) {
            PropertyAnimation animation = (PropertyAnimation) animations.get(index);
            MutableLiveValue finished = animation.finishedState;
            MutableLiveValue finishedFlag = animation.finishedState;
            if (!(Boolean) finished.getValue()) {
                long time;
                if (toEnd) {
                    time = animation.getAnimation().getDurationNanos();
                } else {
                    time = playTime;
                }
                animation.setValue(animation.getAnimation().getValueFromNanos(time));
                animation.velocityVector = animation.getAnimation().getVelocityVectorFromNanos(time);
                if (animation.getAnimation().isFinishedFromNanos(time)) {
                    finishedFlag.setValue(Boolean.TRUE);
                }
            }
            // allFinished drops to 0 if any animation is still unfinished after this frame.
            if (!(Boolean) finishedFlag.getValue()) {
                allFinished = 0;
            }
        }
        MutableList subTransitions = this.subTransitions;
        int subCount = subTransitions.size();
        for (int index = 0; index < subCount; index++) {
            TransitionNode child = (TransitionNode) subTransitions.get(index);
            MutableLiveValue childState = child.currentState;
            AbstractPlayer childHost = child.host;
            // A child is advanced only while its target differs from its host's value, and counts
            // as unfinished if it still differs afterwards.
            if (!Intrinsics.areEqual(childState.getValue(), childHost.getValue())) {
                child.advanceTo(toEnd, playTime);
            }
            if (!Intrinsics.areEqual(child.currentState.getValue(), childHost.getValue())) {
                allFinished = 0;
            }
        }
        // finish runs only when every animation has finished and every child has reached its
        // target.
        if (allFinished != 0) {
            finish();
        }
    }

    /**
     * Ends a run across the tree: the frame sentinel is restored, cycleState is set false, and the
     * root's startTime goes back to 0.
     */
    public final void finish() {
        lastFrameTime.set(Long.MIN_VALUE);
        AbstractPlayer host = this.host;
        // Only a DualStateHolder host is moved to the target here; other hosts keep their value.
        if (host instanceof DualStateHolder) {
            host.setValue(currentState.getValue());
        }
        if (parent == null) {
            startTime.set(0L);
        }
        ((MutableLiveValue) host.cycleState).setValue(Boolean.FALSE);
        MutableList subTransitions = this.subTransitions;
        int size = subTransitions.size();
        for (int i = 0; i < size; i++) {
            ((TransitionNode) subTransitions.get(i)).finish();
        }
    }

    /**
     * Starts an explicit change from initialState to targetState, first stopping any running
     * frame.
     */
    public final void animateTo(Object initialState, Object targetState) {
        lastFrameTime.set(Long.MIN_VALUE);
        AbstractPlayer host = this.host;
        ((MutableLiveValue) host.cycleState).setValue(Boolean.FALSE);
        boolean seeking = isTargetChanged();
        MutableLiveValue currentState = this.currentState;
        // The target is reset unless the node is already seeking between these same states; for
        // example, with targetChanged true, the host already at initialState and currentState
        // already targetState, the block is skipped.
        if (!seeking || !Intrinsics.areEqual(host.getValue(), initialState) || !Intrinsics.areEqual(currentState.getValue(), targetState)) {
            if (!Intrinsics.areEqual(host.getValue(), initialState) && host instanceof DualStateHolder) {
                host.setValue(initialState);
            }
            currentState.setValue(targetState);
            targetChanged.setValue(Boolean.TRUE);
            TransitionPair pair = new TransitionPair(initialState, targetState);
            transitionPair.setValue(pair);
        }
        MutableList subTransitions = this.subTransitions;
        int size = subTransitions.size();
        int i = 0;
        for (int index = 0; index < size; index++) {
            TransitionNode child = (TransitionNode) subTransitions.get(index);
            if (child.isTargetChanged()) {
                // Children already in a seek restart from their host's current value toward their
                // own target.
                child.animateTo(child.host.getValue(), child.currentState.getValue());
            }
        }
        MutableList animations = this.animations;
        int animationCount = animations.size();
        // Every animation is then seeked to 0, the start of the new pair.
        for (; i < animationCount; i++) {
            ((PropertyAnimation) animations.get(i)).seekTo(0L);
        }
    }

    /**
     * Moves the tree to playTime without finishing it; the root records playTime as startTime, and
     * children already at their target are left alone.
     */
    public final void seekTo(long playTime) {
        MutableLong lastFrameTime = this.lastFrameTime;
        if (lastFrameTime.get() == Long.MIN_VALUE) {
            lastFrameTime.set(playTime);
        }
        if (parent == null) {
            startTime.set(playTime);
        }
        int i = 0;
        setUpdating(false);
        MutableList animations = this.animations;
        int size = animations.size();
        for (int index = 0; index < size; index++) {
            ((PropertyAnimation) animations.get(index)).seekTo(playTime);
        }
        MutableList subTransitions = this.subTransitions;
        int subCount = subTransitions.size();
        for (; i < subCount; i++) {
            TransitionNode child = (TransitionNode) subTransitions.get(i);
            if (!Intrinsics.areEqual(child.currentState.getValue(), child.host.getValue())) {
                child.seekTo(playTime);
            }
        }
    }

    /**
     * Prepares a seek driven by frameClock: an animation whose target and initial values differ
     * keeps that animation and the clock for applyFrames, then is replaced by a still animation
     * from its target value to itself that keeps the current velocity.
     */
    public final void setupFrames(FrameClock frameClock) {
        MutableList animations = this.animations;
        int size = animations.size();
        int i = 0;
        for (int index = 0; index < size; index++) {
            PropertyAnimation animation = (PropertyAnimation) animations.get(index);
            MutableLiveValue target = animation.targetValueState;
            if (!Intrinsics.areEqual(animation.getAnimation().targetValue, animation.getAnimation().initialValue)) {
                animation.initialValueAnimation = animation.getAnimation();
                animation.initialValueState = frameClock;
            }
            FrameValue frameValue = new FrameValue(animation.interruptionSpec, animation.typeConverter, target.getValue(), target.getValue(), animation.velocityVector.newVector());
            animation.animationState.setValue(frameValue);
            long duration = animation.getAnimation().getDurationNanos();
            animation.durationNanos.set(duration);
            // From here applyFrames moves both ends of the replacement animation to the sampled
            // value.
            animation.useOnlyInitialValue = true;
        }
        MutableList subTransitions = this.subTransitions;
        int subCount = subTransitions.size();
        for (; i < subCount; i++) {
            ((TransitionNode) subTransitions.get(i)).setupFrames(frameClock);
        }
    }

    public final void setUpdating(boolean bol) {
        updating.setValue(bol);
    }

    /**
     * Run per frame during such a seek to carry each animation along the stored one.
     */
    public final void applyFrames() {
        MutableList animations = this.animations;
        int size = animations.size();
        int i = 0;
        for (int index = 0; index < size; index++) {
            PropertyAnimation animation = (PropertyAnimation) animations.get(index);
            FrameClock frameClock = animation.initialValueState;
            if (frameClock != null) {
                FrameValue initialAnimation = animation.initialValueAnimation;
                if (initialAnimation != null) {
                    // The sample time is the clock's duration scaled by its progress and rounded;
                    // for example 400,000,000 ns at progress 0.25 gives 100,000,000 ns.
                    long time = MathUtils.roundToLong((double) frameClock.durationNanos * frameClock.progress);
                    Object value = initialAnimation.getValueFromNanos(time);
                    if (animation.useOnlyInitialValue) {
                        FrameValue current = animation.getAnimation();
                        if (!Intrinsics.areEqual(current.targetValue, value)) {
                            current.targetValue = value;
                            current.targetValueVector = (AnimationVector) current.typeConverter.getConvertToVector().invoke(value);
                            // Clearing the cached end velocity and setting the cached duration to
                            // -1 make the animation recompute them after its target moved.
                            current.cachedEndVelocity = null;
                            current.cachedDurationNanos = -1L;
                        }
                    }
                    FrameValue current = animation.getAnimation();
                    if (!Intrinsics.areEqual(value, current.initialValue)) {
                        current.initialValue = value;
                        current.initialValueVector = (AnimationVector) current.typeConverter.getConvertToVector().invoke(value);
                        current.cachedEndVelocity = null;
                        current.cachedDurationNanos = -1L;
                    }
                    long duration = animation.getAnimation().getDurationNanos();
                    animation.durationNanos.set(duration);
                    // -2 is the value updateTarget writes on a target change; unless the value is
                    // -2 or useOnlyInitialValue is set, the animation is resynced to the
                    // transition's start time, otherwise it shows the sampled value directly.
                    if (animation.resetSnapshotValue.getFloatValue() != -2.0F && !animation.useOnlyInitialValue) {
                        animation.seekTo(animation.transition.getStartTime());
                    } else {
                        animation.setValue(value);
                    }
                    // Once the sample reaches the clock's duration the stored animation and clock
                    // are dropped; before that the clock's complete flag is cleared.
                    if (time >= frameClock.durationNanos) {
                        animation.initialValueState = null;
                        animation.initialValueAnimation = null;
                    } else {
                        frameClock.complete = false;
                    }
                }
            }
        }
        MutableList subTransitions = this.subTransitions;
        int subCount = subTransitions.size();
        for (; i < subCount; i++) {
            ((TransitionNode) subTransitions.get(i)).applyFrames();
        }
    }

    /**
     * Does nothing when targetState equals the current target; otherwise the pair runs from the
     * old target to the new one, and the host is first moved to the old target if it lags, so the
     * new motion starts there.
     */
    public final void updateTarget(Object targetState) {
        MutableLiveValue currentState = this.currentState;
        if (!Intrinsics.areEqual(currentState.getValue(), targetState)) {
            TransitionPair pair = new TransitionPair(currentState.getValue(), targetState);
            transitionPair.setValue(pair);
            AbstractPlayer host = this.host;
            if (!Intrinsics.areEqual(host.getValue(), currentState.getValue())) {
                host.setValue(currentState.getValue());
            }
            currentState.setValue(targetState);
            // updating is raised only when no frame has arrived yet for the current run.
            if (lastFrameTime.get() == Long.MIN_VALUE) {
                setUpdating(true);
            }
            MutableList animations = this.animations;
            int size = animations.size();
            for (int i = 0; i < size; i++) {
                ((PropertyAnimation) animations.get(i)).resetSnapshotValue.setFloatValue(-2.0F);
            }
        }
    }

    /**
     * Lists every animation after a fixed prefix, each followed by a comma and space, so the text
     * ends in a trailing separator.
     */
    @Override
    public final String toString() {
        MutableList animations = this.animations;
        int size = animations.size();
        String string = "Transition animation values: ";
        for (int i = 0; i < size; i++) {
            PropertyAnimation propertyAnimation = (PropertyAnimation) animations.get(i);
            string = new StringBuilder(string).append(propertyAnimation).append(", ").toString();
        }
        return string;
    }
}

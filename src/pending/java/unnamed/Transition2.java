/*
 * Base for view transitions: it records start and end values of target views, builds animators
 * where values differ, and plays or seeks them while telling listeners about each state change.
 * Capture fills the start or end table through addViewValues, for listed target ids and views or
 * for a whole view tree. createAnimatorsFromValues then walks parallel start and end lists, asks
 * createAnimator for each changed pair, and records results in a per-thread running-animator map.
 * startAnimators or prepareAnimatorsForSeeking consume the pending animators, while beginPlayback
 * and endPlayback count nested plays so START and END fire once.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowId;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.WeakHashMap;

public abstract class Transition2 implements Cloneable {

	/**
	 * Shared zero-length array placed in currentAnimators while a loop owns the cached array, so a
	 * nested walk allocates its own copy.
	 */
	public static final Animator[] EMPTY_ANIMATORS = new Animator[0];

	public static final int[] DEFAULT_ORDER = new int[] { 2, 1, 3, 4 };

	/**
	 * Fallback that keeps pathMotion non-null; setPathMotion restores it when given null.
	 */
	public static final Flags DEFAULT_PATH_MOTION = new Flags((byte) 12);

	/**
	 * One running-animator map per thread, shared by every transition on that thread and read
	 * through getRunningAnimators.
	 */
	public static final ThreadLocal<IndexedHashMap> RUNNING_ANIMATORS = new ThreadLocal<IndexedHashMap>();

	/**
	 * Stored as each animator's tag, so a new animator can be matched against a running one from
	 * the same transition class.
	 */
	public final String className = this.getClass().getName();

	/**
	 * -1 means unset: startAnimators and prepareAnimatorsForSeeking apply duration and delay only
	 * when they are 0 or more, and describe omits them.
	 */
	public long startDelay = -1;
	public long duration = -1;

	public TimeInterpolator interpolator = null;
	/**
	 * When both target lists are empty, the transition applies to every view in the captured tree.
	 */
	public final ArrayList<java.lang.Integer> targetIds = new ArrayList<java.lang.Integer>();
	public final ArrayList<android.view.View> targetViews = new ArrayList<android.view.View>();

	/**
	 * Start and end capture tables, each holding values by view plus views indexed by id,
	 * transition name and list item id.
	 */
	public Capability startValueTable = new Capability((byte) 4);

	public Capability endValueTable = new Capability((byte) 4);

	/**
	 * Read only through getRootTransition: when the root has one, new animators are wrapped in an
	 * AnimatorSet.
	 */
	public TransitionController parentSet = null;

	/**
	 * When set, value lookups are delegated to this group instead of the local tables.
	 */
	public TransitionGroup parentTransition2 = null;

	public final int[] matchOrder = DEFAULT_ORDER;

	public ResourceUtils sceneRoot;

	public long lastPlayTime;

	/**
	 * Parallel to endValues: the same index in both lists holds one view's start and end values.
	 */
	public ArrayList<TransitionValues> startValues;

	public ArrayList<TransitionValues> endValues;

	/**
	 * Animators prepared for seeking; pause, resume, cancel and setCurrentPlayTime act on these.
	 */
	public final ArrayList<Animator> activeAnimators = new ArrayList<Animator>();

	/**
	 * Reusable array for copying activeAnimators, so repeated walks avoid allocation.
	 */
	public Animator[] currentAnimators = EMPTY_ANIMATORS;

	/**
	 * Counts nested playbacks, not pauses: beginPlayback raises it and endPlayback lowers it.
	 */
	public int pauseCount = 0;

	// Set while the transition is paused, cleared again on resume.
	public boolean started = false;

	/**
	 * Set once playback has finished; after that, pause and resume leave the animators alone.
	 */
	public boolean ended = false;

	/**
	 * Set on clones to the instance they were cloned from. State changes, and listener removals
	 * not found locally, are passed on to it.
	 */
	public Transition2 parentTransition = null;

	/**
	 * Null whenever no listeners remain.
	 */
	public ArrayList<TransitionListener> listeners = null;

	/**
	 * Animators created but not yet started; emptied by startAnimators and
	 * prepareAnimatorsForSeeking.
	 */
	public ArrayList<Animator> animators = new ArrayList<Animator>();
	public Flags pathMotion = DEFAULT_PATH_MOTION;

    /**
     * The base version records nothing and only rejects a null argument. Both capture paths call
     * it before storing the values in a table.
     */
    public void captureEndValues(TransitionValues transitionValues) {
        NullChecks.checkNotNull(transitionValues);
    }

    /**
     * Same rule as captureEndValues, used on the start-capture path.
     */
    public void captureStartValues(TransitionValues transitionValues) {
        NullChecks.checkNotNull(transitionValues);
    }

    /**
     * Acts only after pause has set started. It walks the active animators from last to first,
     * clearing each slot before resuming, then fires RESUME. If the transition has already ended,
     * it just clears started.
     */
    public void resume(android.view.View view) {
        if (started) {
            if (!ended) {
                int size = activeAnimators.size();
                Animator[] animatorArray = activeAnimators.toArray(currentAnimators);
                // While the loop runs, a nested walk sees the empty array and allocates a fresh
                // copy rather than overwriting this one.
                currentAnimators = EMPTY_ANIMATORS;
                for (int i = size - 1; i >= 0; i--) {
                    Animator animator = animatorArray[i];
                    animatorArray[i] = null;
                    animator.resume();
                }
                currentAnimators = animatorArray;
                fireStateChange(this, Theme.RESUME, false);
            }
            started = false;
        }
    }

    /**
     * Ignored once ended. Otherwise it pauses every active animator in reverse order, fires PAUSE,
     * and sets started so a later resume will act.
     */
    public void pause(android.view.ViewGroup sceneRoot) {
        if (!ended) {
            int size = activeAnimators.size();
            Animator[] animatorArray = activeAnimators.toArray(currentAnimators);
            currentAnimators = EMPTY_ANIMATORS;
            for (int i = size - 1; i >= 0; i--) {
                Animator animator = animatorArray[i];
                animatorArray[i] = null;
                animator.pause();
            }
            currentAnimators = animatorArray;
            fireStateChange(this, Theme.PAUSE, false);
            started = true;
        }
    }

    /**
     * The base version creates nothing, so createAnimatorsFromValues records no animator unless a
     * subclass overrides this.
     */
    public Animator createAnimator(android.view.ViewGroup sceneRoot, TransitionValues startValues,
                    TransitionValues endValues) {
        return null;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setSceneRoot(ResourceUtils sceneRoot) {
        this.sceneRoot = sceneRoot;
    }

    /**
     * Null falls back to the default, keeping pathMotion non-null.
     */
    public void setPathMotion(Flags pathMotion) {
        if (pathMotion == null) {
            this.pathMotion = DEFAULT_PATH_MOTION;
            return;
        }
        this.pathMotion = pathMotion;
    }

    public void captureExtraValues(TransitionValues transitionValues) {
    }

    public void addTarget(android.view.View target) {
        targetViews.add(target);
    }

    public void removeTarget(android.view.View target) {
        targetViews.remove(target);
    }

    /**
     * Captures depth first, recording a view only if its parent is a ViewGroup. A root without
     * such a parent is therefore skipped, but its children are still visited. No target filter is
     * applied on this path.
     */
    public final void captureHierarchy(android.view.View view, boolean start) {
        if (view == null) {
            return;
        }
        int id = view.getId();

        if (view.getParent() instanceof ViewGroup) {
            TransitionValues values = new TransitionValues(view);
            if (start) {
                captureStartValues(values);
            } else {
                captureEndValues(values);
            }
            // Tags the values so createAnimatorsFromValues keeps them for this transition and
            // drops values captured by others.
            values.targetedTransitions.add(this);
            captureExtraValues(values);
            if (start) {
                addViewValues(startValueTable, view, values);
            } else {
                addViewValues(endValueTable, view, values);
            }
        }
        if (view instanceof ViewGroup) {
            // recurse
            ViewGroup parent2 = (ViewGroup) view;
            for (int i = 0; i < parent2.getChildCount(); ++i) {
                captureHierarchy(parent2.getChildAt(i), start);
            }
        }
    }

    /**
     * Finds the view's index in one list and returns the entry at that index in the opposite list;
     * for example, a view at start index 2 yields endValues entry 2. A null list returns null, as
     * does a null entry met before the view is found.
     */
    public final TransitionValues getMatchedTransitionValues(android.view.View view, boolean start) {
        TransitionGroup parent = parentTransition2;
        if (parent != null) {
            // Let the parent Transition find the match
            return parent.getMatchedTransitionValues(view, start);
        }
        ArrayList<TransitionValues> lookin = start ? startValues : endValues;
        if (lookin == null) {
            return null;
        }
        int count = lookin.size();
        int index = -1;
        for (int i = 0; i < count; i++) {
            TransitionValues values = lookin.get(i);
            if (values == null) {
                return null;
            }
            if (values.view == view) {
                index = i;
                break;
            }
        }
        TransitionValues matchedValues = null;
        if (index >= 0) {
            ArrayList<TransitionValues> matchLookin = (start) ? endValues : startValues;
            // Relies on the opposite list being at least as long as the list searched.
            matchedValues = matchLookin.get(index);
        }
        return matchedValues;
    }

    public final TransitionValues getTransitionValues(android.view.View view, boolean start) {
        TransitionGroup parent = parentTransition2;
        if (parent != null) {
            return parent.getTransitionValues(view, start);
        }
        // Looks up by view only, in the chosen table.
        Capability valuesTable = start ? startValueTable : endValueTable;
        return (TransitionValues) ((IndexedHashMap) valuesTable.viewValues).get(view);
    }

    /**
     * Files one view's values in a table and indexes the view by id, by transition name, and by
     * item id when it sits in a ListView with stable ids. An id, name or item id seen twice maps
     * to null, so ambiguous keys never match a view.
     */
    public static void addViewValues(Capability transitionValues,
            android.view.View view, TransitionValues transitionValues2) {

        ArrayHashMap viewValues = (IndexedHashMap) transitionValues.viewValues;
        ArrayHashMap nameValues = (IndexedHashMap) transitionValues.nameViews;
        SparseArray idViews = (SparseArray) transitionValues.idViews;
        LongKeyMap itemIdViews = (LongKeyMap) transitionValues.itemIdViews;
        viewValues.put(view, transitionValues2);

        int id = view.getId();
        // Negative ids, such as a view with no id, are not indexed.
        if (id >= 0) {
            if (idViews.indexOfKey(id) >= 0) {
                idViews.put(id, null);
            } else {
                idViews.put(id, view);
            }
        }

        WeakHashMap views = ViewRegistry.views;
        String name = view.getTransitionName();
        if (name != null) {
            if (nameValues.containsKey(name)) {
                nameValues.put(name, null);
            } else {
            	 nameValues.put(name, view);
            }
        }

        // Item ids are tracked only when the adapter reports stable ids. The first view for an id
        // gets transient state; a second view for the same id clears that state on the first and
        // nulls the entry.
        if (view.getParent() instanceof ListView) {
            ListView listview = (ListView) view.getParent();
            if (listview.getAdapter().hasStableIds()) {
                long itemId = listview.getItemIdAtPosition(listview.getPositionForView(view));
                if (itemIdViews.indexOfKey(itemId) >= 0) {
                    android.view.View existingView = (View) itemIdViews.get(itemId);
                    if (existingView != null) {
                        existingView.setHasTransientState(false);
                        itemIdViews.put(itemId, null);
                    }
                } else {
                    // Set transient state on it
                    view.setHasTransientState(true);
                    itemIdViews.put(itemId, view);
                }
            }
        }
    }

    /**
     * includeAll true fills the start table and false the end table, after clearing that table's
     * view, id and item-id indexes. With targets set, only listed views are captured, and ids not
     * found under sceneRoot are skipped. Otherwise, the whole tree under sceneRoot is walked.
     */
    public final void createAnimators(android.view.ViewGroup sceneRoot, boolean includeAll) {
        clearValues(includeAll);
        if ((targetIds.size() > 0 || targetViews.size() > 0)) {
            for (int i = 0; i < targetIds.size(); ++i) {
                int id = targetIds.get(i);
                android.view.View view = sceneRoot.findViewById(id);
                if (view != null) {
                    TransitionValues values = new TransitionValues(view);
                    if (includeAll) {
                        captureStartValues(values);
                    } else {
                        captureEndValues(values);
                    }
                    values.targetedTransitions.add(this);
                    captureExtraValues(values);
                    if (includeAll) {
                        addViewValues(startValueTable, view, values);
                    } else {
                        addViewValues(endValueTable, view, values);
                    }
                }
            }
            for (int i = 0; i < targetViews.size(); ++i) {
                android.view.View view = targetViews.get(i);
                TransitionValues values = new TransitionValues(view);
                if (includeAll) {
                    captureStartValues(values);
                } else {
                    captureEndValues(values);
                }
                values.targetedTransitions.add(this);
                captureExtraValues(values);
                if (includeAll) {
                    addViewValues(startValueTable, view, values);
                } else {
                    addViewValues(endValueTable, view, values);
                }
            }
        } else {
            captureHierarchy(sceneRoot, includeAll);
        }
    }

    public final void clearValues(boolean start) {
        if (start) {
            ((IndexedHashMap) startValueTable.viewValues).clear();
            ((SparseArray) startValueTable.idViews).clear();
            ((LongKeyMap) startValueTable.itemIdViews).clear();
        } else {
            ((IndexedHashMap) endValueTable.viewValues).clear();
            ((SparseArray) endValueTable.idViews).clear();
            ((LongKeyMap) endValueTable.itemIdViews).clear();
        }
    }

    /**
     * Shallow copy that gets its own empty tables and pending list, and drops captured lists,
     * parentSet and listeners. parentTransition points back at this, so the clone's events still
     * reach this instance's listeners. Target lists and activeAnimators stay shared with the
     * original.
     */
    @Override
    public Transition2 clone() {
        Transition2 clone = null;
        try {
            clone = (Transition2) super.clone();
            clone.animators = new ArrayList<Animator>();
            clone.startValueTable = new Capability((byte) 4);
            clone.endValueTable = new Capability((byte) 4);
            clone.startValues = null;
            clone.endValues = null;
            clone.parentSet = null;
            clone.parentTransition = this;
            clone.listeners = null;

        } catch (CloneNotSupportedException e) {
            ErrorHandler.handle(e);
        }
        return clone;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Null makes isValueChanged compare every captured key. An array limits comparison, and
     * running-animator matching, to the keys it names.
     */
    public String[] getTransitionProperties() {
        return null;
    }

    /**
     * Seeks every active animator to playTime, clamped to that animator's own length. With
     * totalDuration 400, playTime 500 sets a 300 ms animator to 300, and playTime -20 sets it to
     * 0. START fires when time enters the range from below 0 or from past the end, and END fires
     * when it leaves; reverse is true when moving backwards.
     */
    public void setCurrentPlayTime(long playTime, long lastPlayTime) {
        long duration = totalDuration;
        boolean reverse = playTime < lastPlayTime;
        if ((lastPlayTime < 0 && playTime >= 0) || (lastPlayTime > duration && playTime <= duration)) {
            ended = false;
            fireStateChange(this, Theme.START, reverse);
        }

        int size = activeAnimators.size();
        Animator[] animatorArray = activeAnimators.toArray(currentAnimators);
        currentAnimators = EMPTY_ANIMATORS;
        for (int i = 0; i < size; ++i) {
            Animator anim = animatorArray[i];
            animatorArray[i] = null;
            long animationDuration = AnimatorUtils.getTotalDuration(anim);
            long animationPlayTime = Math.min(Math.max(0, playTime), animationDuration);
            AnimatorUtils.setCurrentPlayTime(anim, animationPlayTime);
        }
        currentAnimators = animatorArray;

        if ((playTime > duration && lastPlayTime <= duration)
                        || (playTime < 0 && lastPlayTime >= 0)) {
            // Only leaving past the end marks the transition ended; dropping below 0 does not.
            if (playTime > duration) {
                this.ended = true;
            }
            fireStateChange(this, Theme.END, reverse);
        }
    }

    public boolean isSeekable() {
        return true;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    public void onStart() {
    }

    /**
     * Fires START and clears ended only on the first of nested calls; each call must be paired
     * with endPlayback.
     */
    public final void beginPlayback() {
        if (pauseCount == 0) {
            fireStateChange(this, Theme.START, false);
            ended = false;
        }
        pauseCount++;
    }

    /**
     * Starts each pending animator still present in the running map, applying duration, added
     * delay and interpolator when set; animators missing from the map are dropped. Each started
     * animator raises the playback count once more. END therefore fires only after every one of
     * those counts is also balanced by endPlayback.
     */
    public void startAnimators() {
        beginPlayback();

        ArrayHashMap runningAnimators = getRunningAnimators();
        // Now start every Animator that was previously created for this transition
        for (Animator animator : animators) {
            if (runningAnimators.containsKey(animator)) {
                beginPlayback();
                if (animator != null) {
                    animator.addListener(new RunningAnimatorListener(this, runningAnimators, (byte) 2));
                    if (duration >= 0) {
                        animator.setDuration(duration);
                    }
                    if (startDelay >= 0) {
                        // Adds the transition's delay to the animator's own, so 50 plus 100 gives
                        // 150.
                        animator.setStartDelay(animator.getStartDelay() + startDelay);
                    }
                    if (interpolator != null) {
                        animator.setInterpolator(interpolator);
                    }
                    animator.addListener(new AnimatorCallback(this, (byte) 7));
                    animator.start();
                }
            }
        }
        animators.clear();
        endPlayback();
    }

    /**
     * Moves pending animators into activeAnimators for manual seeking instead of starting them.
     * Settings go to the inner animator kept in the running info. The longest total length goes
     * into totalDuration, and animators without running info are dropped.
     */
    public void prepareAnimatorsForSeeking() {
        ArrayHashMap runningAnimators = getRunningAnimators();
        totalDuration = 0;
        for (int i = 0; i < animators.size(); i++) {
            Animator animator = animators.get(i);
            // already added to running list when created
            ViewTransitionHolder oldInfo = (ViewTransitionHolder) runningAnimators.get(animator);

            if (animator != null && oldInfo != null) {
                Animator target = oldInfo.animator;
                if (duration >= 0) {
                    target.setDuration(duration);
                }
                if (startDelay >= 0) {
                    target.setStartDelay(target.getStartDelay() + startDelay);
                }
                if (interpolator != null) {
                    target.setInterpolator(interpolator);
                }
                activeAnimators.add(animator);
                totalDuration = Math.max(totalDuration, AnimatorUtils.getTotalDuration(animator));
            }
        }
        animators.clear();
    }

    /**
     * On the last matching call, fires END, clears transient state on every list-item view marked
     * during capture, and marks the transition ended.
     */
    public final void endPlayback() {
        pauseCount--;
        if (pauseCount == 0) {
            fireStateChange(this, Theme.END, false);
            for (int i = 0; i < ((LongKeyMap) startValueTable.itemIdViews).size(); ++i) {
                android.view.View view = (View) ((LongKeyMap) startValueTable.itemIdViews).valueAt(i);
                if (view != null) {
                    view.setHasTransientState(false);
                }
            }
            for (int i = 0; i < ((LongKeyMap) endValueTable.itemIdViews).size(); ++i) {
                android.view.View view = (View) ((LongKeyMap) endValueTable.itemIdViews).valueAt(i);
                if (view != null) {
                    view.setHasTransientState(false);
                }
            }
            ended = true;
        }
    }

    /**
     * Null on either side counts as unchanged. With named properties, only those keys are
     * compared; otherwise each old key is compared, so a key only in the new map is ignored. For
     * example, old {a=1} and new {a=1, b=2} give false, and a null against a value counts as a
     * change.
     */
    public boolean isValueChanged(TransitionValues oldValues, TransitionValues newValues) {
        if (oldValues == null || newValues == null) {
            return false;
        }
        HashMap<String, Object> oldValuesMap = oldValues.values;
        HashMap<String, Object> newValuesMap = newValues.values;
        String[] transitionProperties = getTransitionProperties();
        if (transitionProperties != null) {
            for (String key : transitionProperties) {
                Object oldValue = oldValuesMap.get(key);
                Object newValue = newValuesMap.get(key);
                boolean changed = oldValue == null ? newValue != null : (newValue == null || !oldValue.equals(newValue));
                if (changed) {
                    return true;
                }
            }
            return false;
        }
        Iterator<String> itr = oldValuesMap.keySet().iterator();
        while (itr.hasNext()) {
            String key = itr.next();
            Object oldValue = oldValuesMap.get(key);
            Object newValue = newValuesMap.get(key);
            boolean changed = oldValue == null ? newValue != null : (newValue == null || !oldValue.equals(newValue));
            if (changed) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the parallel lists index by index, dropping values not tagged for this transition. A
     * pair is animated when one side is missing or the values differ. Each animator kept is stored
     * in the running map with its view, class-name tag, selected values and window, and queued in
     * animators.
     */
    public void createAnimatorsFromValues(android.view.ViewGroup sceneRoot,
            Capability oldValues,
            Capability newValues,
            ArrayList<TransitionValues> oldValuesList,
            ArrayList<TransitionValues> newValuesList) {
    	ArrayHashMap runningAnimators = getRunningAnimators();

        SparseIntArray startTimes = new SparseIntArray();
        int animCount = oldValuesList.size();
        // True when the root transition has a parentSet. Each new animator is then wrapped in an
        // AnimatorSet, which becomes the map key, while the info keeps the inner animator.
        final boolean isRootTransition = (getRootTransition().parentSet != null);
        for (int i = 0; i < animCount; ++i) {
            TransitionValues tempStart = oldValuesList.get(i);
            TransitionValues tempEnd = newValuesList.get(i);
            if (tempStart != null && !tempStart.targetedTransitions.contains(this)) {
                tempStart = null;
            }
            if (tempEnd != null && !tempEnd.targetedTransitions.contains(this)) {
                tempEnd = null;
            }
            if (tempStart == null && tempEnd == null) {
                continue;
            }
            // Only bother trying to animate with values that differ between the start
            // and end scenes and/or the temp start and end values are set
            boolean isChanged = (tempStart == null || tempEnd == null || isValueChanged(tempStart, tempEnd));
            if (isChanged) {
            	Animator animator = createAnimator(sceneRoot, tempStart, tempEnd);
                if (animator != null) {
                	android.view.View view;
                	TransitionValues infoValues;

                    String name = className;
                    if (tempEnd != null) {
                        view = tempEnd.view;
                        String[] properties = getTransitionProperties();
                        if (properties != null && properties.length > 0) {
                            // Only the properties named by the subclass are kept for this view
                            infoValues = new TransitionValues(view);
                            TransitionValues newValue2 = (TransitionValues) ((IndexedHashMap) newValues.viewValues).get(view);
                            if (newValue2 != null) {
                                for (int j = 0; j < properties.length; ++j) {
                                    String property = properties[j];
                                    infoValues.values.put(property, newValue2.values.get(property));
                                }
                            }
                            // Drops the new animator when one already running has the same view,
                            // transition class and equal selected values, so the same change is
                            // not animated twice.
                            int numExistingAnims = runningAnimators.count;
                            for (int j = 0; j < numExistingAnims; ++j) {
                                Animator anim = (Animator) runningAnimators.keyAt(j);
                                ViewTransitionHolder info = (ViewTransitionHolder) runningAnimators.get(anim);
                                if (info.transition != null && info.view == view
                                        && info.tag.equals(name)
                                        && info.transition.equals(infoValues)) {
                                    animator = null;
                                    break;
                                }
                            }
                        } else {
                            infoValues = null;
                        }
                    } else {
                        // With no end values, the start view is used and no values are kept, so
                        // such an animator never matches a later one.
                        view = tempStart.view;
                        infoValues = null;
                    }

                    if (animator != null) {
                        WindowId windowId = sceneRoot.getWindowId();
                        ViewTransitionHolder info = new ViewTransitionHolder();
                        info.view = view;
                        info.tag = name;
                        info.transition = infoValues;
                        info.windowId = windowId;
                        info.transitionTarget = this;
                        info.animator = animator;
                        if (isRootTransition) {
                            AnimatorSet set = new AnimatorSet();
                            set.play(animator);
                            animator = set;
                        }
                        runningAnimators.put(animator, info);
                        animators.add(animator);
                    }

                }
            }
        }
        if (startTimes.size() != 0) {
            for (int i = 0; i < startTimes.size(); ++i) {
                int index = startTimes.keyAt(i);
                Animator animator = animators.get(index);
                ViewTransitionHolder info = (ViewTransitionHolder) runningAnimators.get(animator);
                long duration = startTimes.valueAt(i);
                long startDelay = duration - Long.MAX_VALUE + info.animator.getStartDelay();
                info.animator.setStartDelay(startDelay);
            }
        }
    }

    /**
     * Follows parentTransition2 links to the topmost transition, returning this when there is
     * none.
     */
    public final Transition2 getRootTransition() {
        Transition2 root = this;
        while (root.parentTransition2 != null) {
            root = root.parentTransition2;
        }
        return root;
    }

    /**
     * True only after prepareAnimatorsForSeeking has moved something into activeAnimators.
     */
    public boolean hasAnimators() {
        return !activeAnimators.isEmpty();
    }

    /**
     * With no target ids or views, every view qualifies. Otherwise a view qualifies by its id or
     * by appearing in the target views list.
     */
    public final boolean isValidTarget(android.view.View target) {
        int id = target.getId();
        if (targetIds.size() == 0 && targetViews.size() == 0) {
            return true;
        }
        return targetIds.contains(id) || targetViews.contains(target);
    }

    /**
     * Cancels active animators last to first, using the same cached-array pattern as pause, then
     * fires CANCEL; activeAnimators itself is left unchanged.
     */
    public void cancel() {
        int size = activeAnimators.size();
        Animator[] animatorArray = activeAnimators.toArray(currentAnimators);
        currentAnimators = EMPTY_ANIMATORS;
        for (int i = size - 1; i >= 0; i--) {
            Animator animator = animatorArray[i];
            animatorArray[i] = null;
            animator.cancel();
        }
        currentAnimators = animatorArray;
        fireStateChange(this, Theme.CANCEL, false);
    }

    /**
     * Removes the listener locally, or passes the request to the clone's source when it is not
     * found here, and drops the list once it is empty. Nothing happens when this instance has no
     * list.
     */
    public Transition2 removeListener(TransitionListener listener) {
        if (listeners != null) {
            if (!listeners.remove(listener)) {
                if (this.parentTransition != null) this.parentTransition.removeListener(listener);
            }
            if (listeners.size() == 0) {
                listeners = null;
            }
        }
        return this;
    }

    /**
     * Notifies the source instance first, then this instance's listeners, passing the originating
     * transition along. Listeners are copied into a reusable array, so a listener may change the
     * list during dispatch. cachedListeners is nulled meanwhile, so a nested dispatch allocates
     * its own array.
     */
    public final void fireStateChange(Transition2 transition2, Theme s, boolean isReversed) {
        if (parentTransition != null) {
            parentTransition.fireStateChange(transition2, s, isReversed);
        }

        if (listeners != null && !listeners.isEmpty()) {
            int numListeners = listeners.size();
            TransitionListener[] tmpListeners = cachedListeners;
            if (tmpListeners == null) {
                tmpListeners = new TransitionListener[numListeners];
            }
            cachedListeners = null;
            tmpListeners = listeners.toArray(tmpListeners);
            for (int i = 0; i < numListeners; i++) {
                TransitionListener listener = tmpListeners[i];
                // The state's kind picks the listener call; every kind other than 6 to 9 ends in
                // stop.
                switch (s.kind) {
                    case 6:
                        listener.unregister(transition2);
                        break;
                    case 7:
                    	listener.addListener(transition2);
                        break;
                    case 8:
                    	listener.setListener(transition2);
                        break;
                    case 9:
                    	listener.start();
                        break;
                    default:
                        listener.stop();
                        break;
                }
                // Cleared so the cached array holds no listener between dispatches.
                tmpListeners[i] = null;
            }
            cachedListeners = tmpListeners;
        }
    }

    public final void addListener(TransitionListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<TransitionListener>();
        }
        listeners.add(listener);
    }

    public TransitionListener[] cachedListeners;

    /**
     * Longest total animator length, set by prepareAnimatorsForSeeking and used as the end point
     * by setCurrentPlayTime.
     */
    public long totalDuration;

    /**
     * Creates the calling thread's map lazily, on first use.
     */
    public static IndexedHashMap getRunningAnimators() {
        IndexedHashMap runningAnimators = RUNNING_ANIMATORS.get();
        if (runningAnimators == null) {
            runningAnimators = new IndexedHashMap(0);
            RUNNING_ANIMATORS.set(runningAnimators);
        }
        return runningAnimators;
    }

    @Override
    public final String toString() {
        return describe("");
    }

    /**
     * Builds a one-line summary after indent, listing only fields that are set. A 300 ms
     * transition with target id 7 and one view reads as Name@hash: dur(300) tgts(7, view).
     */
    public String describe(String indent) {
        String result = indent + this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode()) + ": ";
        if (duration != -1) {
            result += "dur(" + duration + ") ";
        }
        if (startDelay != -1) {
            result += "dly(" + startDelay + ") ";
        }
        if (interpolator != null) {
            result += "interp(" + interpolator + ") ";
        }
        if (targetIds.size() > 0 || targetViews.size() > 0) {
            result += "tgts(";
            if (targetIds.size() > 0) {
                for (int i = 0; i < targetIds.size(); ++i) {
                    if (i > 0) {
                        result += ", ";
                    }
                    result += targetIds.get(i);
                }
            }
            if (targetViews.size() > 0) {
                for (int i = 0; i < targetViews.size(); ++i) {
                    if (i > 0 || targetIds.size() > 0) {
                        result += ", ";
                    }
                    result += targetViews.get(i);
                }
            }
            result += ")";
        }
        return result;
    }
}

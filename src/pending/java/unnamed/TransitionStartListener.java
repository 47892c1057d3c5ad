/*
 * Starts a pending transition on a scene root at the first pre-draw, or drops it if the root is
 * detached first. Both callbacks begin by unregistering this object from the root, so only one of
 * them does its work. onPreDraw goes on only if it can claim the root from
 * SceneRegistry.pendingRoots. It then records the transition in the root's running list and pairs
 * captured start and end values by instance, name, id and item id in matchOrder. It also cancels
 * older animators whose values changed, then creates and runs animators, or drives the parent
 * set's group on API 34 and later. onViewDetachedFromWindow drops the pending root, resumes
 * running transitions and clears captured values.
 */
package unnamed;

import android.animation.Animator;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;

public final class TransitionStartListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
   /**
    * Transition started by onPreDraw or cleared on detach.
    */
   public Transition2 transition;
   /**
    * Root whose observer and attach listeners hold this object; both callbacks unregister from it.
    */
   public ViewGroup sceneRoot;

   @Override
   public final boolean onPreDraw() {
      Transition2 transition = this.transition;
      ViewGroup sceneRoot = this.sceneRoot;
      // Unregistering first keeps later frames or a later detach from running this again; every
      // path returns true, so the frame is never cancelled.
      sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
      sceneRoot.removeOnAttachStateChangeListener(this);
      // false means the root is no longer pending, and then nothing else happens.
      if (SceneRegistry.pendingRoots.remove(sceneRoot)) {
         ArrayHashMap runningMap = SceneRegistry.getRunningMap();
         ArrayList running = (ArrayList) runningMap.get(sceneRoot);
         ArrayList previous;
         // The list is created on first use. previous snapshots transitions already running, so
         // they can be resumed after this transition creates its animators.
         if (running == null) {
            running = new ArrayList<>();
            runningMap.put(sceneRoot, running);
            previous = null;
         } else if (running.size() > 0) {
            previous = new ArrayList<>(running);
         } else {
            previous = null;
         }
         running.add(transition);
         transition.addListener(new ViewDetacher(this, runningMap));
         transition.createAnimators(sceneRoot, false);
         if (previous != null) {
            for (Transition2 other : (ArrayList<Transition2>) previous) {
               other.resume(sceneRoot);
            }
         }
         // Index i of startValues and endValues forms one pairing, with null on the side that has
         // no counterpart.
         transition.startValues = new ArrayList<>();
         transition.endValues = new ArrayList<>();
         Capability startTable = transition.startValueTable;
         Capability endTable = transition.endValueTable;
         // Copies of the view-keyed tables. Each match removes from both, so a view is paired at
         // most once, and what remains feeds the start-only and end-only passes.
         MapAccess unmatchedStart = new ArrayHashMap((ArrayHashMap) startTable.viewValues);
         MapAccess unmatchedEnd = new ArrayHashMap((ArrayHashMap) endTable.viewValues);
         int index = 0;
         // Strategies apply in matchOrder sequence, so an earlier one claims views first; codes
         // other than 1 to 4 are ignored.
         while (true) {
            int[] matchOrder = transition.matchOrder;
            if (index >= matchOrder.length) {
               break;
            }
            int match = matchOrder[index];
            if (match != 1) {
               if (match != 2) {
                  if (match != 3) {
                     if (match == 4) {
                        // Item-id match: a start view and an end view with the same item id, both
                        // valid targets and both still unmatched, are paired.
                        IdTable startIds = (IdTable) startTable.itemIdValues;
                        IdTable endIds = (IdTable) endTable.itemIdValues;
                        int count = startIds.size();
                        for (int j = 0; j < count; j++) {
                           View startView = (View) startIds.valueAt(j);
                           if (startView != null && transition.isValidTarget(startView)) {
                              View endView = (View) endIds.get(startIds.keyAt(j));
                              if (endView != null && transition.isValidTarget(endView)) {
                                 TransitionValues startValues = (TransitionValues) unmatchedStart.get(startView);
                                 TransitionValues endValues = (TransitionValues) unmatchedEnd.get(endView);
                                 if (startValues != null && endValues != null) {
                                    transition.startValues.add(startValues);
                                    transition.endValues.add(endValues);
                                    unmatchedStart.remove(startView);
                                    unmatchedEnd.remove(endView);
                                 }
                              }
                           }
                        }
                     }
                  } else {
                     // Id match, with the same checks as the item-id pass but keyed by view id.
                     SparseArray startIds = (SparseArray) startTable.idValues;
                     SparseArray endIds = (SparseArray) endTable.idValues;
                     int size = startIds.size();
                     for (int j = 0; j < size; j++) {
                        View startView = (View) startIds.valueAt(j);
                        if (startView != null && transition.isValidTarget(startView)) {
                           View endView = (View) endIds.get(startIds.keyAt(j));
                           if (endView != null && transition.isValidTarget(endView)) {
                              TransitionValues startValues = (TransitionValues) unmatchedStart.get(startView);
                              TransitionValues endValues = (TransitionValues) unmatchedEnd.get(endView);
                              if (startValues != null && endValues != null) {
                                 transition.startValues.add(startValues);
                                 transition.endValues.add(endValues);
                                 unmatchedStart.remove(startView);
                                 unmatchedEnd.remove(endView);
                              }
                           }
                        }
                     }
                  }
               } else {
                  // Name match, with the same checks, keyed by the names stored in nameValues.
                  MapAccess startNames = (ArrayHashMap) startTable.nameValues;
                  MapAccess endNames = (ArrayHashMap) endTable.nameValues;
                  int count = startNames.count;
                  for (int j = 0; j < count; j++) {
                     View startView = (View) startNames.valueAt(j);
                     if (startView != null && transition.isValidTarget(startView)) {
                        View endView = (View) endNames.get(startNames.keyAt(j));
                        if (endView != null && transition.isValidTarget(endView)) {
                           TransitionValues startValues = (TransitionValues) unmatchedStart.get(startView);
                           TransitionValues endValues = (TransitionValues) unmatchedEnd.get(endView);
                           if (startValues != null && endValues != null) {
                              transition.startValues.add(startValues);
                              transition.endValues.add(endValues);
                              unmatchedStart.remove(startView);
                              unmatchedEnd.remove(endView);
                           }
                        }
                     }
                  }
               }
            } else {
               // Instance match: the same view present on both sides is paired. The walk goes
               // backwards so removeAt(j) doesn't shift entries not yet visited.
               for (int j = unmatchedStart.count - 1; j >= 0; j--) {
                  View view = (View) unmatchedStart.keyAt(j);
                  if (view != null && transition.isValidTarget(view)) {
                     TransitionValues endValues = (TransitionValues) unmatchedEnd.remove(view);
                     if (endValues != null && transition.isValidTarget(endValues.view)) {
                        TransitionValues startValues = (TransitionValues) unmatchedStart.removeAt(j);
                        transition.startValues.add(startValues);
                        transition.endValues.add(endValues);
                     }
                  }
               }
            }
            index++;
         }
         // Start-only leftovers get a null end, and end-only leftovers below get a null start,
         // each only when its view is a valid target.
         for (int j = 0; j < unmatchedStart.count; j++) {
            TransitionValues values = (TransitionValues) unmatchedStart.valueAt(j);
            if (transition.isValidTarget(values.view)) {
               transition.startValues.add(values);
               transition.endValues.add(null);
            }
         }
         for (int j = 0; j < unmatchedEnd.count; j++) {
            TransitionValues values = (TransitionValues) unmatchedEnd.valueAt(j);
            if (transition.isValidTarget(values.view)) {
               transition.endValues.add(values);
               transition.startValues.add(null);
            }
         }
         // Runningers in the same window are checked: if this transition has values for the
         // animator's view and the owner reports them changed, the older animator is stopped.
         MapAccess runningAnimators = Transition2.getRunningAnimators();
         int animatorCount = runningAnimators.count;
         WindowId windowId = sceneRoot.getWindowId();
         // Walks backwards because entries are removed during the loop.
         for (int j = animatorCount - 1; j >= 0; j--) {
            Animator animator = (Animator) runningAnimators.keyAt(j);
            if (animator != null) {
               ViewTransitionHolder holder = (ViewTransitionHolder) runningAnimators.get(animator);
               if (holder != null) {
                  Transition2 owner = holder.transitionTarget;
                  View view = holder.view;
                  if (view != null && windowId.equals(holder.windowId)) {
                     TransitionValues oldValues = holder.transition;
                     TransitionValues startValues = transition.getTransitionValues(view, true);
                     TransitionValues endValues = transition.getMatchedTransitionValues(view, true);
                     // When both lookups miss, the end table is read directly by view.
                     if (startValues == null && endValues == null) {
                        endValues = (TransitionValues) ((ArrayHashMap) transition.endValueTable.viewValues).get(view);
                     }
                     if ((startValues != null || endValues != null) && owner.isValueChanged(oldValues, endValues)) {
                        Transition2 root = owner.getRootTransition();
                        ArrayList active = owner.activeAnimators;
                        // Inside a parent set the animator is cancelled and removed at once. If
                        // that empties the owner's active list, a cancel event fires, and an end
                        // event fires too when not yet ended, with ended set first so it fires
                        // once.
                        if (root.parentSet != null) {
                           animator.cancel();
                           active.remove(animator);
                           runningAnimators.remove(animator);
                           if (active.size() == 0) {
                              owner.fireStateChange(owner, Theme.CANCEL, false);
                              if (!owner.ended) {
                                 owner.ended = true;
                                 owner.fireStateChange(owner, Theme.END, false);
                              }
                           }
                        } else if (!animator.isRunning() && !animator.isStarted()) {
                           runningAnimators.remove(animator);
                        } else {
                           animator.cancel();
                        }
                     }
                  }
               }
            }
         }
         transition.createAnimatorsFromValues(sceneRoot, transition.startValueTable, transition.endValueTable,
               transition.startValues, transition.endValues);
         // Without a parent set the animators run directly.
         if (transition.parentSet == null) {
            transition.runAnimators();
            return true;
         }
         // On API 34 and later, animators start and the group is seeked from the previous play
         // time to 0, or to 1 when its duration is 0; that value becomes the new play time. Below
         // API 34 a set member only gets its animators created.
         if (Build.VERSION.SDK_INT >= 34) {
            transition.startAnimators();
            SetHolder holder = transition.parentSet;
            TransitionGroup group = holder.group;
            long duration = group.duration;
            long playTime = 0L;
            if (duration == 0L) {
               playTime = 1L;
            }
            group.seek(playTime, holder.playTime);
            holder.playTime = playTime;
            transition.parentSet.started = true;
            return true;
         }
         return true;
      }
      return true;
   }

   /**
    * Attaching needs no action.
    */
   @Override
   public final void onViewAttachedToWindow(View view) {}

   @Override
   public final void onViewDetachedFromWindow(View view) {
      View sceneRoot = this.sceneRoot;
      // The root leaves the pending set without starting, so a later pre-draw would not start it
      // either.
      sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
      sceneRoot.removeOnAttachStateChangeListener(this);
      SceneRegistry.pendingRoots.remove(sceneRoot);
      ArrayList running = (ArrayList) SceneRegistry.getRunningMap().get(sceneRoot);
      if (running != null && running.size() > 0) {
         for (Transition2 other : (ArrayList<Transition2>) running) {
            other.resume(sceneRoot);
         }
      }
      // Captured values are cleared, with true passed to clearValues.
      transition.clearValues(true);
   }
}

/*
 * Runs one of four deferred actions stored as untyped arguments, picked by kind, and returns Unit
 * from every branch. Each branch casts arg1 to arg4 to the types it expects, so whoever builds an
 * instance must pass them in the order that kind needs. The four actions are an effect run, a
 * fragment transition seek-controller setup, a float animation update, and a data-set apply
 * launched on the fragment's view lifecycle.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

public final class DeferredTask implements Callback {

    /**
     * Chooses the branch in run; any value other than 0, 1 and 2 takes the data-set branch.
     */
    public final byte kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;

    public DeferredTask(Object arg1, Object arg2, Object arg3, Object arg4, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public final Object run() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object arg4 = this.arg4;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (kind) {
            case 0:
                ((EffectRunner) arg1).runEffect((Callback) arg2, (EffectScope) arg3, (EffectHandle) arg4);
                return unit;
            case 1: {
                androidx.fragment.app.g this_createSeekController = (androidx.fragment.app.g) arg1;
                ViewGroup container = (ViewGroup) arg2;
                ComputeState computeState = (ComputeState) arg4;
                // These log lines are written only when a0.M(2) is true.
                if (androidx.fragment.app.a0.M(2)) {
                    Log.v("FragmentManager", "Attempting to create TransitionSeekController");
                }
                // The result of f.i(container, arg3) is stored in q before the null test, so after
                // a failed attempt q is null and r is set to true.
                if ((this_createSeekController.q = this_createSeekController.f.i(container, arg3)) == null) {
                    if (androidx.fragment.app.a0.M(2)) {
                        Log.v("FragmentManager", "TransitionSeekController was not created.");
                    }
                    this_createSeekController.r = true;
                } else {
                    // On success computeState receives a SeekCancelAction built from the same arg3
                    // and container.
                    computeState.value = new SeekCancelAction(this_createSeekController, arg3, container);
                    if (androidx.fragment.app.a0.M(2)) {
                        androidx.fragment.app.i0 fromOperation = this_createSeekController.d;
                        androidx.fragment.app.i0 toOperation = this_createSeekController.e;
                        Log.v("FragmentManager", "Started executing operations from " + fromOperation + "" + toOperation);
                    }
                }
                return unit;
            }
            case 2: {
                Float initialValue = (Float) arg1;
                ValueAnimationState this_produceState = (ValueAnimationState) arg2;
                Float targetValue = (Float) arg3;
                RepeatSpec asyncSpec = (RepeatSpec) arg4;
                // Float.equals compares bit patterns, so NaN matches NaN while 0.0f does not match
                // -0.0f. When both values match the stored ones, nothing is rebuilt.
                if (!initialValue.equals(this_produceState.initialValue) || !targetValue.equals(this_produceState.targetValue)) {
                    this_produceState.initialValue = initialValue;
                    this_produceState.targetValue = targetValue;
                    this_produceState.animation = new TargetAnimation(asyncSpec, Lists2.floatConverter, initialValue, targetValue, null);
                    // The rebuilt animation is marked unfinished and due to start on the next
                    // frame, and the transition's refresh flag is raised.
                    this_produceState.transition.refreshNeeded.setValue(Boolean.TRUE);
                    this_produceState.finished = false;
                    this_produceState.startOnNextFrame = true;
                }
                return unit;
            }
            default: {
                DataSetFragment fragment = (DataSetFragment) arg1;
                Callback iMapHandler = (Callback) arg2;
                Brush2 painterProvider = (Brush2) arg3;
                Brush2 painterProvider2 = (Brush2) arg4;
                DataSet it = fragment.dataSet;
                // With no data set loaded, this branch does nothing.
                if (it != null) {
                    Context context = fragment.requireContext();
                    SingletonHolder holder = MapDataSetStore.holder;
                    Context storeContext = fragment.requireContext();
                    MapDataSetStore store = (MapDataSetStore) holder.get(storeContext);
                    LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                    // The task is tied to the view lifecycle's scope rather than the fragment's,
                    // and it receives the context and store looked up above.
                    CoroutineLauncher.launchDefault(LifecycleScopes.scopeOf(viewLifecycleOwner), null, null, new DataSetApplyTask(context, iMapHandler, store, it, painterProvider, painterProvider2, null), 3);
                }
                return unit;
            }
        }
    }
}

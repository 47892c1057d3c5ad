/*
 * A coroutine state machine driven by label. On the first call, the non-null items of the list are
 * copied on the Default dispatcher. If that suspends, the marker is returned and the task resumes
 * at label 1 with the copied list. The copy then goes to the activity's search results display,
 * unless it is empty or the activity is finishing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Loads a list for the map screen, by kind: 5 takes the search results handed to the map (copied
 * off the main thread, empty entries dropped) and shows them on the map.
 */
public final class LoadListTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseMapActivity activity;
    public final List list;
    public final byte kind;
    public int label;

    public LoadListTask(BaseMapActivity activity, List list, Continuation continuation, byte kind) {
        super(2, continuation);
        this.activity = activity;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start builds a fresh task, so label begins at 0.
        return new LoadListTask(activity, list, continuation, kind);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadListTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                // A failure handed in at start is rethrown here.
                ResultKt.throwOnFailure(result);
                // The label is set before withContext, so a resumption after suspending lands in
                // case 1.
                label = 1;
                result = BuildersKt.withContext(Dispatchers.getDefault(), (scope, continuation) -> {
                    // For example, a list of [a, null, b] yields [a, b].
                    ArrayList loaded = new ArrayList();
                    for (Object item : list) {
                        if (item != null) {
                            loaded.add(item);
                        }
                    }
                    return loaded;
                }, this);
                // When suspended, the dispatcher later resumes this task, and the result becomes
                // the copied list.
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // The resumed result is either the list or a failure, which is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Reached only if resumed with a label other than 0 or 1.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        List loaded = (List) result;
        // Nothing is shown for an all-null or empty list, or once the activity is finishing.
        if (!loaded.isEmpty() && !activity.isFinishing()) {
            // showSearchResults moves the map to them too
            activity.showSearchResults(null, activity.lastLocation, loaded);
        }
        return Unit.INSTANCE;
    }
}

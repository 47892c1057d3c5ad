package unnamed;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The effect of a screen's result launcher (kind 0): registers the contract under the key in the
 * registry, hands the launcher to the holder and passes each result to the current callback; on
 * dispose the holder unregisters it.
 */
public final class ActivityResultCallbackFactory implements Function1<DisposableEffectScope, Object> {
    public final ActivityResultLauncherHolder holder;
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;
    public final State currentOnResult;
    public final byte kind;

    public ActivityResultCallbackFactory(ActivityResultLauncherHolder holder, ActivityResultRegistry registry, String key,
                                         ActivityResultContract contract, State currentOnResult, byte kind) {
        this.holder = holder;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
        this.currentOnResult = currentOnResult;
        this.kind = kind;
    }

    @Override
    public final Object invoke(DisposableEffectScope scope) {
        holder.setLauncher(registry.register(key, contract, result -> ((Function1) currentOnResult.getValue()).invoke(result)));
        return scope.onDispose(() -> {
            holder.unregister();
            return Unit.INSTANCE;
        });
    }
}

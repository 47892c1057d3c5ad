package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.miberen.mapapp.jpc.ManageCachedDataActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// PARTIAL copy of src/pending/java/unnamed/DispatchFunction.java: kind 2 (recomposes
// ManageCachedDataActivity.showManageContent), mended against the served Compose runtime. The other
// kinds stay in the pending file.

public final class DispatchFunction implements Function2 {
    public final byte kind;
    public final Object arg1;
    public final Object arg2;
    public final boolean flag;

    public DispatchFunction(Object arg1, Object arg2, boolean flag, int v, byte v2) {
        super();

        this.kind = v2;

        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object second = arg2;
        boolean flagValue = flag;
        Object first = arg1;
        ManageCachedDataActivity managecachedata = (ManageCachedDataActivity) first;
        LabeledIcon pair = (LabeledIcon) second;
        Composer composer2 = (Composer) composerArg;
        ((Integer) changedArg).intValue();

        int contentName = ManageCachedDataActivity.$stable;
        managecachedata.showManageContent(pair, flagValue, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}

package unnamed;

import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// PARTIAL copy of src/pending/java/unnamed/ResultSuspendable.java: mode 5 (a message row's click,
// which runs the row's onClick). The other modes stay in the pending file.

/**
 * Runs the source and changes its result according to the mode byte.
 */
public final class ResultSuspendable implements Function0 {
    public final byte $mode;
    public final Function0 source;

    public ResultSuspendable(Function0 source, byte mode) {
        this.$mode = mode;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 source = this.source;
        int stable = MessageListActivity.STABLE;
        source.invoke();
        return unit;
    }
}

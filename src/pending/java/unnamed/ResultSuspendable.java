/*
 * Wraps a source function, and the mode byte decides what to do with its result. Mode 0 returns
 * the list, or eq1.a when SSLPeerUnverifiedException is thrown. Mode 6 clamps a number into 0 to
 * 1. Every other mode calls the source and returns t47.a.
 */
package unnamed;

import com.miberen.mapapp.messages.MessageListActivity;
import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class ResultSuspendable implements f92 {
    public final byte $mode;
    public final f92 source;

    public ResultSuspendable(f92 source, byte mode) {
        this.$mode = mode;
        this.source = source;
    }

    @Override
    public final Object a() {
        byte mode = this.$mode;
        t47 unit = t47.a;
        f92 source = this.source;
        switch (mode) {
            case 0:
                List res;
                try {
                    // the callee may throw this checked exception without declaring it
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // Only a peer-verification failure is caught and replaced with eq1.a; any
                    // other exception propagates.
                    res = (List) source.a();
                } catch (SSLPeerUnverifiedException unused) {
                    res = eq1.a;
                }
                return res;
            case 1:
                int i = JPCAddWMTSLayerWizardActivity.DEFAULT_FLAG;
                source.a();
                return unit;
            case 2:
                int i2 = JPCAddWMTSLayerWizardActivity.DEFAULT_FLAG;
                source.a();
                return unit;
            case 3:
                source.a();
                return unit;
            case 4:
                source.a();
                return unit;
            case 5:
                int i3 = MessageListActivity.ZERO;
                source.a();
                return unit;
            case 6:
                // Throws ClassCastException if the result is not a Number. Clamping turns -0.2
                // into 0 and 1.5 into 1, and 0.4 stays. NaN fails both tests and comes back as
                // NaN.
                float f = ((Number) source.a()).floatValue();
                if (f < 0.0f) {
                    f = 0.0f;
                }
                if (f > 1.0f) {
                    return Float.valueOf(1.0f);
                }
                return f;
            case 7:
                source.a();
                return unit;
            default:
                source.a();
                return unit;
        }
    }
}

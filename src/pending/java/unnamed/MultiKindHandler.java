/*
 * Handler serving several callback interfaces, with kind fixed by the constructor; configure and
 * accept do nothing. generateToken returns 16 characters: 12 random bytes Base64-encoded with
 * flags 10, which is URL_SAFE plus NO_WRAP. Since 12 bytes fill exactly four groups, the output
 * has no padding.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.util.HashMap;

public final class MultiKindHandler implements Callback4, Listener2, TokenGenerator, CodecScorer {
    public final byte kind;

    public MultiKindHandler(Context context) {
        this.kind = 16;
        new Interpreter(context);
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        hashMap.clear();
        hashMap2.clear();
    }

    @Override
    public final Object generateToken() {
        byte[] bArr = new byte[12];
        RandomSource.RANDOM.nextBytes(bArr);
        return Base64.encodeToString(bArr, 10);
    }

    @Override
    public final void configure(Object obj, SparseKeyList sparseKeyList) {
    }

    public MultiKindHandler(byte b) {
        this.kind = b;
    }

    /**
     * Ranks a CodecDescriptor by name: OMX.google and c2.android codecs score 1,
     * OMX.MTK.AUDIO.DECODER.RAW scores -1 only below SDK 26, and every other codec scores 0.
     */
    @Override
    public final int getPriority(Object obj) {
        HashMap cache = CodecRegistry.cache;
        String str = ((CodecDescriptor) obj).name;
        if (str.startsWith("OMX.google")) {
            return 1;
        }
        if (str.startsWith("c2.android")) {
            return 1;
        }
        return (BuildInfo.sdkInt >= 26 || !str.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    @Override
    public final void accept(Object obj) {
    }
}

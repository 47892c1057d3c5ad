/*
 * Defers one page load. call reads the loader's context and the request's texts, providers and tag
 * at call time, then passes them with mode, extras and the request to loadPage.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.Callable;

public final class LoadCallable implements Callable {
    public final SourceLoader owner;
    public final SafeParcelData request;
    public final byte mode;
    public final Bundle extras;

    public LoadCallable(SourceLoader owner, SafeParcelData request, int mode, Bundle extras) {
        this.owner = owner;
        this.request = request;
        // The int mode is narrowed to a byte, so values outside -128 to 127 wrap; for example, 300
        // becomes 44.
        this.mode = (byte)mode;
        this.extras = extras;
    }

    @Override
    public Object call() {
        SourceLoader loader = this.owner;
        Context context = loader.context;
        SafeParcelData request = this.request;
        String firstText = request.firstText;
        String secondText = request.secondText;
        SearchProvider primaryInfo = request.primaryInfo;
        InfoHolder secondaryInfo = request.secondaryInfo;
        String tag = request.tag;
        return loader.loadPage(context, firstText, secondText, primaryInfo, secondaryInfo, this.mode, tag, this.extras, this.request);
    }
}

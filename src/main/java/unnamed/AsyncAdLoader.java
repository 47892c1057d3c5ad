/*
 * Contract for loading an ad with a given context and executor, reporting through Consumer2
 * callbacks.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public interface AsyncAdLoader {
    void setCallback(Consumer2 consumer2);

    void loadAd(Context context, Executor executor, Consumer2 consumer2);
}

/*
 * A ValueMapper whose behavior is chosen by kind, with three captured objects whose expected types
 * depend on that kind. Kind 0 maps a RequestOptions input to a new CacheRequest. Every other kind
 * ignores the input, runs a CallbackTarget through its steps and returns what the source loads.
 */
package unnamed;

import android.content.Context;

public final class SwitchFunction implements ValueMapper {

    public final byte kind;

    public final Object owner;
    public final Object config;
    public final Object source;

    public SwitchFunction(Object owner, Object config, Object source, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
        this.source = source;
    }

    @Override
    public final Object apply(Object from) {
        // Values other than 0, 1 and 2 take the default branch, so any unknown kind expects a
        // ValueProvider source.
        switch (kind) {
            case 0: {
                // Here owner must be a Context, config a VersionInfo and source a TrackerState, or
                // the casts throw a ClassCastException.
                RequestOptions it = (RequestOptions) from;
                CacheRequest provideLoader = new CacheRequest((Context)
                        owner);
                // The request id and the URL text come from the input, the version name from
                // config, and the session value from source.
                provideLoader.requestId = it.requestId;
                provideLoader.url = it.requestUrl.toString();
                VersionInfo installInfo = (VersionInfo) config;

                provideLoader.versionName = installInfo.versionName;

                TrackerState tracker = (TrackerState) source;
                provideLoader.sessionValue = tracker.sessionValue;
                return provideLoader;
            }
            // Clearing, when the options ask for it, comes before prepare and onPause, and loading
            // comes last. Kind 2 and the default follow the same order with ResultLoader and
            // ValueProvider sources.
            case 1: {
                CallbackTarget onEnterCallback = (CallbackTarget) owner;
                RequestOptions toggle = (RequestOptions) config;
                if (toggle.shouldClear) {
                    onEnterCallback.clear();
                }

                DataLoader loader = (DataLoader) source;
                onEnterCallback.prepare();
                onEnterCallback.onPause();
                return loader.load();
            }
            case 2: {
                CallbackTarget target = (CallbackTarget) owner;
                if (((RequestOptions) config).shouldClear) {
                    target.clear();
                }
                ResultLoader arg4 = (ResultLoader) source;
                target.prepare();
                target.onPause();
                return arg4.load();
            }
            default: {
                CallbackTarget target = (CallbackTarget) owner;
                if (((RequestOptions) config).shouldClear) {
                    target.clear();
                }
                ValueProvider provider = (ValueProvider) source;
                target.prepare();
                target.onPause();
                return provider.load();
            }
        }
    }
}

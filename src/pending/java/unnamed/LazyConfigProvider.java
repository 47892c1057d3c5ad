/*
 * Provider whose get() builds one of two objects, chosen by the kind byte, from a config source
 * factory and two lazy providers. Kind 0 builds a new ConfigStore from a fresh source, the clock
 * from first, the default executor and the service from second. Any other kind returns a fresh
 * source, or instead the ConfigStore from first when second's list contains "29".
 */
package unnamed;

import java.util.List;

public final class LazyConfigProvider implements Provider3 {

    public final byte kind;
    public final ConfigSourceFactory factory;
    public final LazyProvider first;
    public final LazyProvider second;

    public LazyConfigProvider(ConfigSourceFactory src, LazyProvider fdp, LazyProvider p1, byte kind) {
        this.kind = kind;
        this.factory = src;
        this.first = fdp;
        this.second = p1;
    }

    @Override
    public final Object get() {
        Object object;
        switch (this.kind) {
            case 0:
                ConfigSource prefsStore = this.factory.create();
                Clock clock = (Clock) this.first.get();
                Checks.checkProvidesNotNull(Executors2.DEFAULT_EXECUTOR);
                object = new ConfigStore(
                        prefsStore,
                        2147483647L,
                        clock,
                        Executors2.DEFAULT_EXECUTOR,
                        (ConfigService) this.second.get()
                );
                return object;
            default:
                // The source is created and first.get() is called even when the store ends up
                // being returned instead.
                Object metadataBackend = this.factory.create();
                object = (ConfigStore) this.first.get();
                List list = (List) this.second.get();
                if (true == list.contains("29")) {
                    metadataBackend = object;
                }

                Checks.checkProvidesNotNull(metadataBackend);
                return metadataBackend;
        }
    }

}

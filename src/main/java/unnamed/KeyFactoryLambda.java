package unnamed;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

/** Makes the key a screen's result launcher is registered under (kind 4): a new random UUID. */
public final class KeyFactoryLambda implements Function0 {
    public final byte kind;

    public KeyFactoryLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return UUID.randomUUID().toString();
    }
}

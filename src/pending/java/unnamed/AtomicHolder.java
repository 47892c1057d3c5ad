/*
 * Process-wide singleton exposing one shared SharedState and an atomic reference that starts out
 * null.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {
    public static final AtomicHolder INSTANCE = new AtomicHolder();
    public static final SharedState SHARED = new SharedState();
    public final AtomicReference reference = new AtomicReference<>();
}

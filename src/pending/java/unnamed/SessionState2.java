/*
 * Per-key session state with an observable value, an observable active flag, a start time and a
 * dispose callback that runs on deactivation.
 */
package unnamed;

public final class SessionState2 {
    public final Scope scope;
    public final Object key;
    public final long durationMillis;
    public long startTime;
    public long lastFrameTime;
    public final Callback onDispose;
    public final MutableLiveValue value;
    public Holder holder;
    public final MutableLiveValue isActive;

    public SessionState2(Object value, Scope scope, Holder holder, long startTime, Object key, long durationMillis, Callback onDispose) {
        this.scope = scope;
        this.key = key;
        this.durationMillis = durationMillis;
        this.onDispose = onDispose;
        this.value = ComposeStates.mutableStateOf(value);
        this.holder = Lists2.copyOf(holder);
        this.startTime = startTime;
        // Long.MIN_VALUE starts below any real timestamp.
        this.lastFrameTime = Long.MIN_VALUE;
        this.isActive = ComposeStates.mutableStateOf(Boolean.TRUE);
    }

    public final void deactivate() {
        // The flag flips to false before onDispose runs, so the callback sees the session already
        // inactive.
        this.isActive.setValue(Boolean.FALSE);
        this.onDispose.invoke();
    }
}

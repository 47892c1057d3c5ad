/*
 * Callback whose kind byte picks what to report about a HostState. Kind 0 returns true when the
 * selection differs from the source's current key or the timer's elapsed value is not
 * Long.MIN_VALUE, and otherwise returns the loading flag; any other kind returns host.refresh().
 */
package unnamed;

public final class VisibilityCheck implements Callback {
    public final byte kind;
    public final HostState host;

    public VisibilityCheck(HostState hostState, byte kind) {
        this.kind = kind;
        this.host = hostState;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        HostState host = this.host;
        switch (kind) {
            case 0:
                if (!Objects2.equal(host.selection.getValue(), host.source.currentKey())) {
                    return true;
                }
                if (host.timer.elapsed() != Long.MIN_VALUE) {
                    return true;
                }
                return ((Boolean) host.loading.getValue()).booleanValue();
            default:
                return host.refresh();
        }
    }
}

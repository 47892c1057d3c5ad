/*
 * Snapshot of progress as status, count and total. fromState checks complete, pending and idle in
 * that order, giving status 3, 2 or 0; otherwise it gives status 1 with the provider's count and
 * total.
 */
package unnamed;

public final class ViewState {
    public final int total;
    public final int count;
    public final byte status;

    /**
     * Mode 1 reads the arguments as status, count, total; any other mode reads them as total,
     * count, status. For example, (1, 4, 10, 1) gives status 1, count 4, total 10.
     */
    public ViewState(int first, int count, int third, byte mode) {
        switch (mode) {
            case 1:
                this.status = (byte) first;
                this.count = count;
                this.total = third;
                return;
            default:
                this.total = first;
                this.count = count;
                this.status = (byte) third;
                return;
        }
    }

    public static ViewState fromState(SearchProvider provider) {
        if (provider.complete) {
            return new ViewState(3, 0, 0, (byte) 1);
        }
        if (provider.pending) {
            return new ViewState(2, 0, 0, (byte) 1);
        }
        if (provider.idle) {
            return new ViewState(0, 0, 0, (byte) 1);
        }
        int count = provider.count;
        int total = provider.total;
        return new ViewState(1, count, total, (byte) 1);
    }

    public final boolean isComplete() {
        return status == 3;
    }

    public ViewState(StateSource trail, int status) {
        this(trail.total, trail.count, status, (byte) 0);
    }
}

/*
 * Callback that answers pane-layout questions about a PaneScaffoldState, with the branch fixed by
 * the byte given at construction. Branch 0 returns the state itself. Branch 1 counts how many of
 * the primary, secondary and tertiary panes equal PaneDefaults.EXPANDED. Any other value builds a
 * PairKey of the roles of the two expanded panes.
 */
package unnamed;

import java.util.Objects;

public final class SlotSupplier implements Callback {
    public final byte switching_field;
    public final PaneScaffoldState state;

    public SlotSupplier(PaneScaffoldState paneScaffoldState, byte b) {
        this.switching_field = b;
        this.state = paneScaffoldState;
    }

    @Override
    public final Object invoke() {
        int i = this.switching_field;
        PaneScaffoldState paneScaffoldState = this.state;
        switch (i) {
            case 0:
                return paneScaffoldState;
            case 1:
                int i2 = 0;
                if (paneScaffoldState.primary.equals(PaneDefaults.EXPANDED)) {
                    i2 = 1;
                }
                if (paneScaffoldState.secondary.equals(PaneDefaults.EXPANDED)) {
                    i2++;
                }
                // For example, primary and tertiary expanded gives 1 after primary, no change for
                // secondary, then 2.
                return paneScaffoldState.tertiary.equals(PaneDefaults.EXPANDED) ? i2 + 1 : i2;
            default:
                // Uses the count held in expandedCount rather than recounting. The role pair is
                // built only when that count is exactly 2; otherwise PairDefaults.EMPTY is
                // returned.
                if (((Number) paneScaffoldState.expandedCount.getValue()).intValue() == 2) {
                    PaneRole[] roles = new PaneRole[2];
                    for (int i3 = 0; i3 < 2; i3++) {
                        roles[i3] = null;
                    }
                    int i4 = 0;
                    if (paneScaffoldState.primary.equals(PaneDefaults.EXPANDED)) {
                        roles[0] = PaneRole.Primary;
                        i4 = 1;
                    }
                    if (paneScaffoldState.secondary.equals(PaneDefaults.EXPANDED)) {
                        roles[i4] = PaneRole.Secondary;
                        i4++;
                    }
                    if (paneScaffoldState.tertiary.equals(PaneDefaults.EXPANDED)) {
                        roles[i4] = PaneRole.Tertiary;
                    }
                    // requireNonNull throws if fewer than two panes are found expanded here while
                    // the stored count says two.
                    return new PairKey(Objects.requireNonNull(roles[0]), Objects.requireNonNull(roles[1]));
                }
                return PairDefaults.EMPTY;
        }
    }
}

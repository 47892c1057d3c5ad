/*
 * Keeps a set of layout widgets that are solved together along one orientation. Groups are
 * combined by merge, which copies widgets into a target group and retags each widget's horizontal
 * or vertical group id. mergeGroups then folds a group into the list entry whose id matches
 * mergedInto and drops empty groups. measure feeds the widgets' shared parent container and all
 * widgets into an EquationSolver and returns the container's resulting size along the requested
 * axis.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class WidgetGroup {
    public static int nextGroupId;
    public ArrayList<LayoutWidget> widgets;
    public int groupId;
    public byte orientation;
    public ArrayList<Flags> measured;
    /**
     * A value of -1 stops mergeGroups from merging; otherwise it holds the id of the group this
     * one was folded into.
     */
    public int mergedInto;

    /**
     * The widget count is taken before merging; merge does not remove widgets from this group, so
     * a non-empty group stays in the list.
     */
    public final void mergeGroups(ArrayList list) {
        int wn = widgets.size();
        if (mergedInto != -1 && wn > 0) {
            for (int g = 0; g < list.size(); ++g) {
                WidgetGroup g2 = (WidgetGroup) list.get(g);
                if (mergedInto == g2.groupId) {
                    merge(orientation, g2);
                }
            }
        }
        if (wn == 0) {
            list.remove((Object) this);
        }
    }

    /**
     * Axis 0 is horizontal and 1 is vertical; any other value applies no chains and returns the
     * vertical extent. All widgets are assumed to share the first widget's parent.
     */
    public final int measure(EquationSolver solver, int reset) {
        ArrayList<LayoutWidget> arrayList = widgets;
        int nr_widgets = arrayList.size();
        if (nr_widgets == 0)
            return 0;
        LayoutWidget first_child = arrayList.get(0);
        LayoutContainer container = first_child.parent;
        // The solver is reset before use and again before returning, so no equations from another
        // group leak into this measurement or the next.
        solver.reset();
        container.addToSolver(solver, false);
        for (int i2 = 0; i2 < arrayList.size(); ++i2) {
            LayoutWidget widget = arrayList.get(i2);
            widget.addToSolver(solver, false);
        }
        if (reset == 0 && container.horizontalChainCount > 0) {
            Lists2.applyChains(container, solver, arrayList, 0);
        }
        if (reset == 1 && container.verticalChainCount > 0) {
            Lists2.applyChains(container, solver, arrayList, 1);
        }
        // A failure while minimizing is only printed; the method still reads anchor values and
        // returns a size.
        try {
            solver.minimize();
        } catch (Exception exception) {
            System.err.println(exception.toString() + "\n" + Arrays.toString(exception.getStackTrace()).replace("[", "").replace(",", "").replace("]", ""));
        }
        // Replaced on every measure call with one Flags entry per widget, in the same order as
        // widgets.
        measured = new ArrayList<>();
        for (int w = 0; w < arrayList.size(); ++w) {
            LayoutWidget widget = arrayList.get(w);
            Flags flags = new Flags((byte) 17);
            new WeakReference<LayoutWidget>(widget);
            EquationSolver.anchorValue(widget.left);
            EquationSolver.anchorValue(widget.top);
            EquationSolver.anchorValue(widget.right);
            EquationSolver.anchorValue(widget.bottom);
            EquationSolver.anchorValue(widget.baseline);
            measured.add(flags);
        }
        // The size is the far edge minus the near edge, e.g. left 10 and right 250 give 240.
        if (reset == 0) {
            int min = EquationSolver.anchorValue(container.left);
            int max = EquationSolver.anchorValue(container.right);
            solver.reset();
            return max - min;
        } else {
            int min = EquationSolver.anchorValue(container.top);
            int max = EquationSolver.anchorValue(container.bottom);
            solver.reset();
            return max - min;
        }
    }

    /**
     * A d of 0 retags horizontalGroup and any other value retags verticalGroup. Widgets already in
     * the target are not added twice, and this group's own list is left unchanged.
     */
    public final void merge(int d, WidgetGroup g) {
        int targetId = g.groupId;
        Iterator<LayoutWidget> iterator = widgets.iterator();
        while (iterator.hasNext()) {
            LayoutWidget widget = iterator.next();
            if (!g.widgets.contains(widget)) {
                g.widgets.add(widget);
            }
            if (d == 0) {
                widget.horizontalGroup = targetId;
                continue;
            }
            widget.verticalGroup = targetId;
        }
        mergedInto = targetId;
    }

    @Override
    public final String toString() {
        // Orientation 0, 1 and 2 print as Horizontal, Vertical and Both; any other value prints
        // Unknown. The label is followed by the group id and each widget's debugName inside angle
        // brackets.
        String string = "Horizontal";
        byte settingsUiState2 = orientation;
        if (this.orientation == 0)
            string = "Horizontal";
        else {
            if (settingsUiState2 == 1)
                string = "Vertical";
            else {
                if (settingsUiState2 == 2)
                    string = "Both";
                else
                    string = "Unknown";
            }
        }
        string = StringHelper.appendValue(new StringBuilder(string).append(" ["), this.groupId, "] <");
        Iterator<LayoutWidget> iterator = widgets.iterator();
        while (iterator.hasNext()) {
            LayoutWidget widget = iterator.next();
            string = new StringBuilder(string).append(" ").append(widget.debugName).toString();
        }
        string = new StringBuilder(string).append(" >").toString();
        return string;
    }
}

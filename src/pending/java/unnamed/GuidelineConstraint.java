/*
 * Layout widget for a guideline with a single anchor, left or top depending on orientation, placed
 * at a fixed offset from the parent's begin anchor, from its end anchor, or at a fraction.
 * setOrientation puts that anchor into every anchor slot, addToSolver turns the chosen offset into
 * solver constraints, and updateFromSolver reads back the solved position. setAnchorMargin fixes
 * the anchor directly, and pendingUpdate then makes the next addToSolver pin that value once and
 * marks the widget as resolved on both axes.
 */
package unnamed;

public final class GuidelineConstraint extends LayoutWidget {


    /**
     * Below are all the variables that are used by the Guidelines
     */
    public boolean pendingUpdate;
    /**
     * guideBegin, guideEnd and guidePercent each use -1 for unset; addToSolver checks them in that
     * order, so guideBegin wins when several are set.
     */
    public float guidePercent = -1f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    // 1 uses the left anchor, any other value the top anchor
    public int orientation = 0;
    public Anchor anchor = topAnchor;

    /**
     * Every slot of anchors and the only anchorList entry point to the one guide anchor, so a
     * lookup through any slot reaches it.
     */
    public GuidelineConstraint() {
        anchorList.clear();
        anchorList.add(anchor);
        int anchorCount = anchors.length;
        for (int i = 0; i < anchorCount; i++) {
            anchors[i] = anchor;
        }
    }


    @Override
    public final boolean allowedInBarrier() {
        return true;
    }

    @Override
    public final boolean isResolvedHorizontally() {
        return pendingUpdate;
    }

    @Override
    public final boolean isResolvedVertically() {
        return pendingUpdate;
    }

    @Override
    public final void updateFromSolver(ConstraintSolver system, boolean optimize) {
        if (parent == null) {
            return;
        }
        Anchor anchor = this.anchor;
        int position = ConstraintSolver.objectValue(anchor);
        // With orientation 1 the guide becomes a vertical line at x equal to the solved value,
        // with the parent's height and zero width; otherwise it is a horizontal line at that y.
        if (orientation == 1) {
            posX = position;
            posY = 0;
            setHeight(parent.getHeight());
            setWidth(0);
        } else {
            posX = 0;
            posY = position;
            setWidth(parent.getWidth());
            setHeight(0);
        }
    }

    public final void setAnchorMargin(int margin) {
        anchor.setFinalValue(margin);
        pendingUpdate = true;
    }

    public final void setOrientation(int orientation) {
        if (this.orientation == orientation) {
            return;
        }
        this.orientation = orientation;
        // This is the same rewiring as in the constructor, so anchorList and anchors never keep
        // the anchor of the old orientation.
        anchorList.clear();
        if (this.orientation == 1) {
            this.anchor = leftAnchor;
        } else {
            this.anchor = topAnchor;
        }
        anchorList.add(anchor);
        Anchor[] anchorArray = anchors;
        int length = anchorArray.length;
        for (int i = 0; i < length; i++) {
            anchorArray[i] = anchor;
        }
    }

    @Override
    public final void addToSolver(ConstraintSolver system, boolean finalDimension) {
        LayoutWidget parent = this.parent;
        if (parent == null) {
            return;
        }
        Anchor begin = parent.getAnchor(2);
        Anchor end = parent.getAnchor(4);
        boolean parentWrapContent = this.parent != null && this.parent.dimensionBehaviors[0] == 2;
        // Orientation 0 switches to the parent anchors and the dimension behavior of the other
        // axis; parentWrapContent then adds bounds that keep the parent's end at or past the
        // guide.
        if (orientation == 0) {
            begin = parent.getAnchor(3);
            end = parent.getAnchor(5);
            parentWrapContent = this.parent != null && this.parent.dimensionBehaviors[1] == 2;
        }

        // A resolved anchor set through setAnchorMargin is pinned to its final value with the same
        // wrap bounds as below, and the flag is cleared so later passes use the offsets.
        if (this.pendingUpdate && this.anchor.resolved) {
            SolverVar guide = system.createObjectVariable(this.anchor);
            system.fixValue(guide, this.anchor.getFinalValue());
            if (this.guideBegin != -1) {
                if (parentWrapContent) {
                    system.addGreaterThan(system.createObjectVariable(end), guide, 0, 5);
                }
            } else if (this.guideEnd != -1) {
                if (parentWrapContent) {
                    SolverVar parentRight = system.createObjectVariable(end);
                    system.addGreaterThan(guide, system.createObjectVariable(begin), 0, 5);
                    system.addGreaterThan(parentRight, guide, 0, 5);
                }
            }
            this.pendingUpdate = false;
            return;
        }
        if (this.guideBegin != -1) {
            SolverVar guide = system.createObjectVariable(this.anchor);
            SolverVar parentLeft = system.createObjectVariable(begin);
            // The guide equals the parent's begin anchor plus guideBegin; for example, 20 places
            // it 20 past that anchor.
            system.addEquality(guide, parentLeft, this.guideBegin, 8);
            if (parentWrapContent) {
                system.addGreaterThan(system.createObjectVariable(end), guide, 0, 5);
            }
        } else if (this.guideEnd != -1) {
            SolverVar guide = system.createObjectVariable(this.anchor);
            SolverVar parentRight = system.createObjectVariable(end);
            // The offset is negated, so guideEnd 20 places the guide 20 before the parent's end
            // anchor.
            system.addEquality(guide, parentRight, -this.guideEnd, 8);
            if (parentWrapContent) {
                system.addGreaterThan(guide, system.createObjectVariable(begin), 0, 5);
                system.addGreaterThan(parentRight, guide, 0, 5);
            }
        } else if (this.guidePercent != -1) {
            SolverVar guide = system.createObjectVariable(this.anchor);
            SolverVar parentRight = system.createObjectVariable(end);
            float bias = this.guidePercent;
            // The row carries -1 on the guide and guidePercent on the end anchor; for example,
            // 0.25 weights the end by a quarter against the guide.
            EquationRow row = system.createRow();
            row.variables.put(guide, -1);
            row.variables.put(parentRight, bias);
            system.addConstraint(row);
        }
    }

    @Override
    public final Anchor getAnchor(int anchorType) {
        // Only anchor types on the guide's axis return it: ordinals 1 and 3 with orientation 1,
        // and ordinals 2 and 4 with orientation 0. Every other request gets null.
        switch (AnchorTypes.ordinal(anchorType)) {
            case 1:
            case 3:
                if (orientation == 1) {
                    return anchor;
                }
                return null;
            case 2:
            case 4:
                if (orientation == 0) {
                    return anchor;
                }
                return null;
            default:
                return null;
        }
    }
}

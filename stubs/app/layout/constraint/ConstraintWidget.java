// Stands for androidx.constraintlayout.solver.widgets.ConstraintWidget: the anchors, position and flags this copy's widgets use.
package app.layout.constraint;

import androidx.constraintlayout.solver.Cache;

import solver.LinearSystem;

public class ConstraintWidget {
    public ConstraintAnchor left = new ConstraintAnchor(this, AnchorType.LEFT);
    public ConstraintAnchor top = new ConstraintAnchor(this, AnchorType.TOP);
    public ConstraintAnchor right = new ConstraintAnchor(this, AnchorType.RIGHT);
    public ConstraintAnchor bottom = new ConstraintAnchor(this, AnchorType.BOTTOM);
    public ConstraintAnchor[] anchors = {left, right, top, bottom};
    public ConstraintWidget parent;
    // per axis: 1 fixed, 2 wrap content, 3 match constraint, 4 match parent
    public int[] dimensionBehaviors = {1, 1};
    // 0 visible, 4 invisible, 8 gone
    public int visibility;
    public boolean hasBaseline;
    public String debugName;
    // the resolved x and y
    public int horizontalSize;
    public int verticalSize;
    public boolean resolvedHorizontally;
    public boolean resolvedVertically;

    public boolean allowsResolution() {
        return visibility != 8;
    }

    public boolean isResolvedHorizontally() {
        return resolvedHorizontally;
    }

    public boolean isResolvedVertically() {
        return resolvedVertically;
    }

    /**
     * BASELINE, CENTER, CENTER_X, CENTER_Y and NONE all give null in this stub, unlike the
     * library, which returns the widget's own anchor for each of those types.
     */
    public ConstraintAnchor getAnchor(AnchorType type) {
        switch (type) {
            case LEFT:
                return left;
            case TOP:
                return top;
            case RIGHT:
                return right;
            case BOTTOM:
                return bottom;
            default:
                return null;
        }
    }

    // setFinalHorizontal: the widget is placed from x1 to x2
    public void setMaximumSolverSizes(int x1, int x2) {
        // This stub ignores x2, while the library's setFinalHorizontal also sets the width to x2
        // minus x1.
        horizontalSize = x1;
        resolvedHorizontally = true;
    }

    // setFinalVertical: the widget is placed from y1 to y2
    public void setMinimumSolverSizes(int y1, int y2) {
        // This stub ignores y2 as well.
        verticalSize = y1;
        resolvedVertically = true;
    }

    public void addToSolver(LinearSystem system, boolean optimize) {
        for (ConstraintAnchor anchor : anchors) {
            anchor.solverVariable = system.createObjectVariable(anchor);
        }
    }

    public void resetSolverVariables(Cache cache) {
        for (ConstraintAnchor anchor : anchors) {
            anchor.ensureSolverVariable();
        }
    }

    public void reset() {
        for (ConstraintAnchor anchor : anchors) {
            anchor.reset();
        }
        parent = null;
        resolvedHorizontally = false;
        resolvedVertically = false;
    }
}

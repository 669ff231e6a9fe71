/*
 * Models a barrier line placed beyond a group of referenced widgets on one side, chosen by mode: 0
 * left, 1 right, 2 top, 3 bottom, which matches the indices of anchors set in addToSolver. resolve
 * tries to fix the position from the widgets' stored margins, but only once every counted widget
 * is resolved on that axis. addToSolver then either turns the resolved value into fixed
 * equalities, or writes per-widget inequalities, per-widget equalities and parent anchoring into
 * the linear system. A successful resolve serves one addToSolver call only, because that call
 * clears the flag.
 */
package app.layout.constraint;


import solver.LinearSystem;
import solver.Row;
import app.solver.Variable;

public final class Barrier extends HelperWidget {
    /**
     * When true, every referenced widget takes part; when false, only widgets whose
     * allowsResolution returns true take part.
     */
    public boolean allowsGoneWidgets;
    public int margin;
    public int mode;
    /**
     * Set by a successful resolve and cleared when addToSolver uses it; both resolution queries
     * report this same flag for either axis.
     */
    public boolean resolved;

    public Barrier() {
        this.mode = 0;
        this.allowsGoneWidgets = true;
        this.margin = 0;
        this.resolved = false;
    }

    @Override
    public final boolean allowsResolution() {
        return true;
    }

    @Override
    public final boolean isResolvedHorizontally() {
        return this.resolved;
    }

    @Override
    public final boolean isResolvedVertically() {
        return this.resolved;
    }

    public final boolean resolve() {
        boolean z = false;
        boolean z2 = true;
        int i2 = 0;
        // First pass: any counted widget that is not yet resolved on the barrier's axis makes the
        // barrier unresolvable for now.
        for (int i3 = 0; i3 < this.widgetCount; i3++) {
            ConstraintWidget constraintWidget = this.widgets[i3];
            if (this.allowsGoneWidgets || constraintWidget.allowsResolution()) {
                int i4 = this.mode;
                if ((i4 == 0 || i4 == 1) && !constraintWidget.isResolvedHorizontally()) {
                    z2 = false;
                }
                if ((this.mode == 2 || i4 == 3) && !constraintWidget.isResolvedVertically()) {
                    z2 = false;
                }
            }
        }
        // With no referenced widgets there is nothing to place, so resolution fails even though
        // the check above passed.
        if (!z2 || this.widgetCount <= 0) {
            return false;
        }
        int i5 = 0;
        while (i2 < this.widgetCount) {
            ConstraintWidget constraintWidget2 = this.widgets[i2];
            if (this.allowsGoneWidgets || constraintWidget2.allowsResolution()) {
                // The first counted widget seeds the extreme value, and each counted widget then
                // narrows it: the smallest margin for left and top, the largest for right and
                // bottom.
                if (!z) {
                    int i6 = this.mode;
                    if (i6 == 0) {
                        i5 = constraintWidget2.getAnchor(AnchorType.LEFT).getMargin();
                    } else if (i6 == 1) {
                        i5 = constraintWidget2.getAnchor(AnchorType.RIGHT).getMargin();
                    } else if (i6 == 2) {
                        i5 = constraintWidget2.getAnchor(AnchorType.TOP).getMargin();
                    } else if (i6 == 3) {
                        i5 = constraintWidget2.getAnchor(AnchorType.BOTTOM).getMargin();
                    }
                    z = true;
                }
                int i7 = this.mode;
                if (i7 == 0) {
                    i5 = Math.min(i5, constraintWidget2.getAnchor(AnchorType.LEFT).getMargin());
                } else if (i7 == 1) {
                    i5 = Math.max(i5, constraintWidget2.getAnchor(AnchorType.RIGHT).getMargin());
                } else if (i7 == 2) {
                    i5 = Math.min(i5, constraintWidget2.getAnchor(AnchorType.TOP).getMargin());
                } else if (i7 == 3) {
                    i5 = Math.max(i5, constraintWidget2.getAnchor(AnchorType.BOTTOM).getMargin());
                }
            }
            i2++;
        }
        // Example: mode 0 with left margins 8, 4 and 12 and a barrier margin of 2 gives min 4 plus
        // 2 = 6. If no widget is counted, the result is just the barrier margin.
        int i8 = i5 + this.margin;
        int i9 = this.mode;
        // Horizontal modes store the value through setMaximumSolverSizes and vertical modes
        // through setMinimumSolverSizes, passing the same number as both arguments.
        if (i9 == 0 || i9 == 1) {
            setMaximumSolverSizes(i8, i8);
        } else {
            setMinimumSolverSizes(i8, i8);
        }
        this.resolved = true;
        return true;
    }

    /**
     * Returns 0 for the horizontal modes, 1 for the vertical modes and -1 for any other mode
     * value.
     */
    public final int getDirection() {
        int i = this.mode;
        if (i == 0 || i == 1) {
            return 0;
        }
        return (i == 2 || i == 3) ? 1 : -1;
    }

    @Override
    public final void addToSolver(LinearSystem linearSystem, boolean z) {
        boolean z3;
        boolean z4;
        ConstraintAnchor[] constraintAnchorArr = this.anchors;
        ConstraintAnchor leftAnchor = this.left;
        constraintAnchorArr[0] = leftAnchor;
        ConstraintAnchor topAnchor = this.top;
        constraintAnchorArr[2] = topAnchor;
        ConstraintAnchor rightAnchor = this.right;
        constraintAnchorArr[1] = rightAnchor;
        ConstraintAnchor bottomAnchor = this.bottom;
        constraintAnchorArr[3] = bottomAnchor;
        // Every entry of anchors gets a fresh solver variable, even when the mode is out of range
        // and the method returns next.
        for (ConstraintAnchor constraintAnchor : constraintAnchorArr) {
            constraintAnchor.solverVariable = linearSystem.createObjectVariable(constraintAnchor);
        }
        int i = this.mode;
        if (i < 0 || i >= 4) {
            return;
        }
        ConstraintAnchor anchor = constraintAnchorArr[i];
        if (!this.resolved) {
            resolve();
        }
        if (this.resolved) {
            // Clearing the flag makes a later pass resolve again instead of reusing this value.
            this.resolved = false;
            int i2 = this.mode;
            if (i2 == 0 || i2 == 1) {
                // Both anchors on the axis are tied to horizontalSize, and no per-widget
                // constraints are added in this pass.
                linearSystem.addEquality(leftAnchor.solverVariable, this.horizontalSize);
                linearSystem.addEquality(rightAnchor.solverVariable, this.horizontalSize);
                return;
            } else if (i2 == 2 || i2 == 3) {
                linearSystem.addEquality(topAnchor.solverVariable, this.verticalSize);
                linearSystem.addEquality(bottomAnchor.solverVariable, this.verticalSize);
                return;
            } else {
                return;
            }
        }
        // Whether a widget is stretched between two connected anchors in the barrier's direction
        int i3 = 0;
        while (true) {
            if (i3 >= this.widgetCount) {
                z3 = false;
                break;
            }
            ConstraintWidget constraintWidget = this.widgets[i3];
            if (this.allowsGoneWidgets || constraintWidget.allowsResolution()) {
                int i5 = this.mode;
                if ((i5 == 0 || i5 == 1) && constraintWidget.dimensionBehaviors[0] == 3 && constraintWidget.left.target != null && constraintWidget.right.target != null
                        || (i5 == 2 || i5 == 3) && constraintWidget.dimensionBehaviors[1] == 3 && constraintWidget.top.target != null && constraintWidget.bottom.target != null) {
                    z3 = true;
                    break;
                }
            }
            i3++;
        }
        // z5 and z6 record whether the barrier's horizontal or vertical anchors have a dependent
        // whose counterpart anchor, as picked by getAnchorForType, is connected.
        boolean z5 = leftAnchor.hasResolvedDependent() || rightAnchor.hasResolvedDependent();
        boolean z6 = topAnchor.hasResolvedDependent() || bottomAnchor.hasResolvedDependent();
        if (!z3 && ((this.mode == 0 && z5) || ((this.mode == 2 && z6) || ((this.mode == 1 && z5) || (this.mode == 3 && z6))))) {
            z4 = true;
        } else {
            z4 = false;
        }
        // The per-widget equalities use strength 5 when no widget was found by the loop above and
        // the barrier's anchors on its axis have such a dependent; otherwise they use strength 4.
        int strength = z4 ? 5 : 4;
        for (int i6 = 0; i6 < this.widgetCount; i6++) {
            ConstraintWidget constraintWidget2 = this.widgets[i6];
            if (this.allowsGoneWidgets || constraintWidget2.allowsResolution()) {
                Variable createObjectVariable = linearSystem.createObjectVariable(constraintWidget2.anchors[this.mode]);
                int mode = this.mode;
                ConstraintAnchor anchor2 = constraintWidget2.anchors[mode];
                anchor2.solverVariable = createObjectVariable;
                int i7 = 0;
                ConstraintAnchor constraintAnchor2 = anchor2.target;
                // A widget anchor that targets this barrier adds its own marginValue to the
                // offset.
                if (constraintAnchor2 != null && constraintAnchor2.owner == this) {
                    i7 = 0 + anchor2.marginValue;
                }
                // Right and bottom barriers get a greater-than row against each widget's anchor,
                // with an offset of margin plus that value. Left and top barriers get a lower-than
                // row with margin minus it. Each slack variable has strength 0.
                if (mode != 0 && mode != 2) {
                    Row row = linearSystem.createRow();
                    Variable slackVariable = linearSystem.createSlackVariable();
                    slackVariable.strength = 0;
                    row.createRowGreaterThan(anchor.solverVariable, createObjectVariable, slackVariable, this.margin + i7);
                    linearSystem.addConstraint(row);
                } else {
                    Row row = linearSystem.createRow();
                    Variable slackVariable = linearSystem.createSlackVariable();
                    slackVariable.strength = 0;
                    row.createRowLowerThan(anchor.solverVariable, createObjectVariable, slackVariable, this.margin - i7);
                    linearSystem.addConstraint(row);
                }
                // Alongside the inequality, an equality at the chosen strength pulls the barrier
                // toward each widget's anchor, with an offset of margin plus the anchor's own
                // margin.
                linearSystem.addEquality(anchor.solverVariable, createObjectVariable, this.margin + i7, strength);
            }
        }
        int i8 = this.mode;
        Variable variable;
        ConstraintAnchor parentAnchor;
        if (i8 == 0) {
            // In each mode, the barrier's two anchors on its axis are made equal at strength 8.
            // Its left or top variable is then tied at strength 4 to the parent edge opposite its
            // side, and below at strength 0 to the parent edge on its side. In mode 0, right
            // equals left, and left is tied to the parent's right at 4 and to the parent's left at
            // 0.
            linearSystem.addEquality(rightAnchor.solverVariable, leftAnchor.solverVariable, 0, 8);
            linearSystem.addEquality(leftAnchor.solverVariable, this.parent.right.solverVariable, 0, 4);
            variable = leftAnchor.solverVariable;
            parentAnchor = this.parent.left;
        } else if (i8 == 1) {
            linearSystem.addEquality(leftAnchor.solverVariable, rightAnchor.solverVariable, 0, 8);
            linearSystem.addEquality(leftAnchor.solverVariable, this.parent.left.solverVariable, 0, 4);
            variable = leftAnchor.solverVariable;
            parentAnchor = this.parent.right;
        } else if (i8 == 2) {
            linearSystem.addEquality(bottomAnchor.solverVariable, topAnchor.solverVariable, 0, 8);
            linearSystem.addEquality(topAnchor.solverVariable, this.parent.bottom.solverVariable, 0, 4);
            variable = topAnchor.solverVariable;
            parentAnchor = this.parent.top;
        } else {
            if (i8 != 3) {
                return;
            }
            linearSystem.addEquality(topAnchor.solverVariable, bottomAnchor.solverVariable, 0, 8);
            linearSystem.addEquality(topAnchor.solverVariable, this.parent.top.solverVariable, 0, 4);
            variable = topAnchor.solverVariable;
            parentAnchor = this.parent.bottom;
        }
        linearSystem.addEquality(variable, parentAnchor.solverVariable, 0, 0);
    }

    @Override
    public final String toString() {
        // Lists the referenced widgets' debug names separated by commas, for example [Barrier] b
        // {w1, w2}.
        String str = "[Barrier] " + this.debugName + " {";
        for (int i = 0; i < this.widgetCount; i++) {
            ConstraintWidget constraintWidget = this.widgets[i];
            if (i > 0) {
                str = str + ", ";
            }
            str = str + constraintWidget.debugName;
        }
        return str + "}";
    }
}

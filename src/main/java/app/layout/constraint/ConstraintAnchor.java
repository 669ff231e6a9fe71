/*
 * Represents one attachment point of a widget, such as a side, a center or the baseline, together
 * with the link from it to a target anchor. Connecting records the target here and adds this
 * anchor to the target's dependents set, and reset undoes both, so links can be walked in either
 * direction. Two margin pairs are kept: margin with hasMargin, set through setMargin, and
 * marginValue with goneMargin, set on connection and read by getResolvedMargin.
 */
package app.layout.constraint;

import dependencies.DependencyFinder;

import groups.WidgetGroup;

import java.util.ArrayList;
import java.util.HashSet;

import app.solver.Variable;

public final class ConstraintAnchor {
    public int margin;
    public boolean hasMargin;
    public ConstraintAnchor target;
    public Variable solverVariable;
    /**
     * The anchors connected to this one; the value is null rather than empty when there are none,
     * and reset preserves that rule.
     */
    public HashSet dependents = null;
    public int marginValue = 0;
    /**
     * Integer.MIN_VALUE means that no gone margin is set.
     */
    public int goneMargin = Integer.MIN_VALUE;
    public final ConstraintWidget owner;
    public final AnchorType type;

    public ConstraintAnchor(ConstraintWidget constraintWidget, AnchorType anchorType) {
        this.owner = constraintWidget;
        this.type = anchorType;
    }

    public final void connect(ConstraintAnchor constraintAnchor, int i) {
        // Connects with validation and without a gone margin.
        connectTo(constraintAnchor, i, Integer.MIN_VALUE, false);
    }

    /**
     * A null target disconnects and still returns true. Passing true for z skips
     * isValidConnection, and false is returned only when a link is rejected.
     */
    public final boolean connectTo(ConstraintAnchor constraintAnchor, int i, int i2, boolean z) {
        if (constraintAnchor == null) {
            reset();
            return true;
        } else if (!z && !isValidConnection(constraintAnchor)) {
            return false;
        } else {
            this.target = constraintAnchor;
            if (constraintAnchor.dependents == null) {
                constraintAnchor.dependents = new HashSet();
            }
            HashSet hashSet = this.target.dependents;
            if (hashSet != null) {
                hashSet.add(this);
            }
            this.marginValue = i;
            this.goneMargin = i2;
            return true;
        }
    }

    // Adds the owners of all anchors connected to this one to the group
    public final void collectDependents(int i, WidgetGroup widgetGroup, ArrayList arrayList) {
        HashSet hashSet = this.dependents;
        if (hashSet != null) {
            for (ConstraintAnchor constraintAnchor : (HashSet<ConstraintAnchor>) hashSet) {
                DependencyFinder.addDependents(constraintAnchor.owner, i, arrayList, widgetGroup);
            }
        }
    }

    public final int getMargin() {
        if (!this.hasMargin) {
            return 0;
        }
        return this.margin;
    }

    /**
     * Example: marginValue 16 and goneMargin 4 give 4 when the target's owner has visibility 8,
     * and 16 otherwise; an owner that itself has visibility 8 gives 0.
     */
    public final int getResolvedMargin() {
        ConstraintWidget constraintWidget = this.owner;
        if (constraintWidget.visibility == 8) {
            return 0;
        }
        if (this.goneMargin != Integer.MIN_VALUE) {
            ConstraintAnchor constraintAnchor = this.target;
            if (constraintAnchor != null && constraintAnchor.owner.visibility == 8) {
                return this.goneMargin;
            }
        }
        return this.marginValue;
    }

    /**
     * Maps by type ordinal: 1 to the owner's right, 2 to bottom, 3 to left, 4 to top; ordinals 0
     * and 5 to 8 give null.
     */
    public final ConstraintAnchor getAnchorForType() {
        switch (this.type.ordinal()) {
            case 0:
            case 5:
            case 6:
            case 7:
            case 8:
                return null;
            case 1:
                return this.owner.right;
            case 2:
                return this.owner.bottom;
            case 3:
                return this.owner.left;
            case 4:
                return this.owner.top;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    /**
     * For each dependent, checks the anchor that getAnchorForType picks on that dependent's owner,
     * and returns true at the first one that is connected.
     */
    public final boolean hasResolvedDependent() {
        HashSet hashSet = this.dependents;
        if (hashSet == null) {
            return false;
        }
        for (ConstraintAnchor constraintAnchor : (HashSet<ConstraintAnchor>) hashSet) {
            if (constraintAnchor.getAnchorForType().isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Matching types are valid except BASELINE, which needs a baseline on both owners. Otherwise
     * the allowed target types depend on this anchor's type ordinal, a null target is never valid,
     * and a Guideline target also admits the center on the matching axis.
     */
    public final boolean isValidConnection(ConstraintAnchor constraintAnchor) {
        boolean z = false;
        if (constraintAnchor == null) {
            return false;
        }
        AnchorType anchorType = constraintAnchor.type;
        AnchorType anchorType2 = this.type;
        if (anchorType == anchorType2) {
            AnchorType anchorType3 = AnchorType.BASELINE;
            if (anchorType2 != anchorType3) {
                return true;
            }
            ConstraintWidget constraintWidget = constraintAnchor.owner;
            if (constraintWidget.hasBaseline && this.owner.hasBaseline) {
                return true;
            }
            return false;
        }
        switch (anchorType2.ordinal()) {
            // Ordinals 0, 7 and 8 accept only their own type, which is handled above.
            case 0:
            case 7:
            case 8:
                return false;
            case 1:
            case 3:
                if (anchorType == AnchorType.LEFT || anchorType == AnchorType.RIGHT) {
                    z = true;
                }
                ConstraintWidget constraintWidget2 = constraintAnchor.owner;
                if (constraintWidget2 instanceof Guideline) {
                    if (z || anchorType == AnchorType.CENTER_X) {
                        return true;
                    }
                    return false;
                }
                return z;
            case 2:
            case 4:
                if (anchorType == AnchorType.TOP || anchorType == AnchorType.BOTTOM) {
                    z = true;
                }
                ConstraintWidget constraintWidget3 = constraintAnchor.owner;
                if (constraintWidget3 instanceof Guideline) {
                    if (z || anchorType == AnchorType.CENTER_Y) {
                        return true;
                    }
                    return false;
                }
                return z;
            // Ordinal 5 rejects only LEFT and RIGHT, while ordinal 6 rejects BASELINE and both
            // centers.
            case 5:
                if (anchorType == AnchorType.LEFT || anchorType == AnchorType.RIGHT) {
                    return false;
                }
                return true;
            case 6:
                if (anchorType == AnchorType.BASELINE || anchorType == AnchorType.CENTER_X || anchorType == AnchorType.CENTER_Y) {
                    return false;
                }
                return true;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    public final void reset() {
        HashSet hashSet;
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            hashSet = constraintAnchor.dependents;
        } else {
            hashSet = null;
        }
        // Dropping the emptied set restores the null that collectDependents and
        // hasResolvedDependent test for.
        if (hashSet != null) {
            hashSet.remove(this);
            if (this.target.dependents.size() == 0) {
                this.target.dependents = null;
            }
        }
        // Clears this anchor's own dependents and returns every margin field to its declared
        // default.
        this.dependents = null;
        this.target = null;
        this.marginValue = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasMargin = false;
        this.margin = 0;
    }

    /**
     * Reuses an existing variable by resetting it, so the same object stays attached across
     * passes; only the first call allocates one.
     */
    public final void ensureSolverVariable() {
        Variable variable = this.solverVariable;
        if (variable == null) {
            this.solverVariable = new Variable(1);
        } else {
            variable.reset();
        }
    }

    public final void setMargin(int i) {
        this.margin = i;
        this.hasMargin = true;
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + this.type.toString();
    }
}

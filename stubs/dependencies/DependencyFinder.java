// Stands for androidx.constraintlayout's analyzer Grouping.findDependents: a widget and what connects to it, on one axis.
package dependencies;

import app.layout.constraint.ConstraintAnchor;
import app.layout.constraint.ConstraintWidget;
import app.layout.constraint.HelperWidget;

import groups.WidgetGroup;

import java.util.ArrayList;

public final class DependencyFinder {
    private DependencyFinder() {}

    /**
     * constraintlayout's findDependents also records each widget's group id and returns a group;
     * this returns nothing and records none.
     */
    public static void addDependents(ConstraintWidget widget, int orientation, ArrayList groups, WidgetGroup group) {
        if (group.widgets.contains(widget)) {
            return;
        }
        group.widgets.add(widget);
        if (widget instanceof HelperWidget) {
            ((HelperWidget) widget).addChildrenToSolver(orientation, group, groups);
        }
        ConstraintAnchor first = orientation == 0 ? widget.left : widget.top;
        ConstraintAnchor second = orientation == 0 ? widget.right : widget.bottom;
        first.collectDependents(orientation, group, groups);
        second.collectDependents(orientation, group, groups);
    }
}

/*
 * Keeps the widgets a helper refers to, in an array of initial length 4 with a count of the used
 * slots. addChildrenToSolver first adds each referenced widget to the group's list, skipping
 * widgets already there, and then asks DependencyFinder to add each widget's dependents.
 */
package app.layout.constraint;

import dependencies.DependencyFinder;

import groups.WidgetGroup;

import java.util.ArrayList;

public abstract class HelperWidget extends ConstraintWidget implements Helper {
    public ConstraintWidget[] widgets;
    public int widgetCount;

    public HelperWidget() {
        this.widgets = new ConstraintWidget[4];
        this.widgetCount = 0;
    }

    public final void addChildrenToSolver(int i, WidgetGroup widgetGroup, ArrayList arrayList) {
        for (int i2 = 0; i2 < this.widgetCount; i2++) {
            ConstraintWidget constraintWidget = this.widgets[i2];
            ArrayList arrayList2 = widgetGroup.widgets;
            if (!arrayList2.contains(constraintWidget)) {
                arrayList2.add(constraintWidget);
            }
        }
        for (int i3 = 0; i3 < this.widgetCount; i3++) {
            DependencyFinder.addDependents(this.widgets[i3], i, arrayList, widgetGroup);
        }
    }

    @Override
    public void updateConstraints() {
    }
}

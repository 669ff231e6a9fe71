/*
 * Keeps a list of child widgets next to its own widget state. resetSolverVariables resets itself
 * first and then passes the same cache to each listed widget, and reset empties the list before
 * running the base reset.
 */
package app.layout.constraint;

import androidx.constraintlayout.solver.Cache;

import java.util.ArrayList;

public abstract class VirtualLayout extends ConstraintWidget {
    public ArrayList widgetList = new ArrayList();

    public abstract void applyConstraints();

    @Override
    public final void resetSolverVariables(Cache cache) {
        super.resetSolverVariables(cache);
        int size = this.widgetList.size();
        for (int i = 0; i < size; i++) {
            ((ConstraintWidget) this.widgetList.get(i)).resetSolverVariables(cache);
        }
    }

    @Override
    public void reset() {
        this.widgetList.clear();
        super.reset();
    }
}

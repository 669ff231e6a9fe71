// Stands for androidx.constraintlayout.solver.widgets.Helper.
package app.layout.constraint;

public interface Helper {
    void updateConstraints();
}

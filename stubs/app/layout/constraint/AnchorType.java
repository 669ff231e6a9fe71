// Stands for androidx.constraintlayout.solver.widgets.ConstraintAnchor.Type.
package app.layout.constraint;

public enum AnchorType {
    NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X, CENTER_Y
}

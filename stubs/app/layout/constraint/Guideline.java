// Stands for androidx.constraintlayout.solver.widgets.Guideline.
package app.layout.constraint;

public class Guideline extends ConstraintWidget {}

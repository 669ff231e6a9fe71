// Stands for androidx.constraintlayout.solver.ArrayRow, with its key variable and its variables under this copy's names.
package app.solver;

import androidx.constraintlayout.solver.ArrayRow;

public class Solver extends ArrayRow {
    public Variable variable;
    public Row row;
}

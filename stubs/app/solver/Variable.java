// Stands for androidx.constraintlayout.solver.SolverVariable (type given as ordinal + 1; referenceCount = usageInRowCount).
package app.solver;

import androidx.constraintlayout.solver.SolverVariable;

public class Variable extends SolverVariable {
    public int referenceCount;

    public Variable(int type) {
        super(SolverVariable.Type.values()[type - 1], null);
    }
}

// Stands for androidx.constraintlayout.solver.Cache (its table of variables by id).
package table;

import app.solver.Variable;

public class VariableTable {
    public Variable[] variables = new Variable[32];
}

// Stands for androidx.constraintlayout.solver.LinearSystem, handing out this copy's own variable and row types.
package solver;

import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.SolverVariable;

import app.layout.constraint.ConstraintAnchor;
import app.solver.Variable;

import java.lang.reflect.Field;

public class LinearSystem extends androidx.constraintlayout.solver.LinearSystem {
    @Override
    public Variable createObjectVariable(Object anchor) {
        ConstraintAnchor constraintAnchor = (ConstraintAnchor) anchor;
        if (constraintAnchor.solverVariable == null || constraintAnchor.solverVariable.id == -1) {
            constraintAnchor.ensureSolverVariable();
            register(constraintAnchor.solverVariable);
        }
        return constraintAnchor.solverVariable;
    }

    @Override
    public Variable createSlackVariable() {
        Variable variable = new Variable(3);
        register(variable);
        return variable;
    }

    @Override
    public Row createRow() {
        return new Row(getCache());
    }

    // The system hands out its next variable slot (the table grows as needed) and the variable takes it.
    private void register(Variable variable) {
        SolverVariable slot = super.createSlackVariable();
        variable.id = slot.id;
        try {
            Field indexed = Cache.class.getDeclaredField("mIndexedVariables");
            indexed.setAccessible(true);
            ((SolverVariable[]) indexed.get(getCache()))[slot.id] = variable;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

// Stands for androidx.constraintlayout.solver.ArrayRow.ArrayRowVariables, under the member names this copy uses.
package app.solver;

public interface Row {
    float coefficientAt(int index);

    void addVariable(Variable variable, float value, boolean removeFromDefinition);

    float getVariableCoefficient(Variable variable);

    void clear();

    void setVariable(Variable variable, float value);

    int getCurrentSize();

    float substitute(Solver definition, boolean removeFromDefinition);

    Variable getVariableAt(int index);

    float removeVariable(Variable variable, boolean removeFromDefinition);

    boolean hasVariable(Variable variable);

    void divideByAmount(float amount);

    void reverseSign();
}

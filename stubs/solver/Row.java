// Stands for androidx.constraintlayout.solver.ArrayRow.
package solver;

import androidx.constraintlayout.solver.ArrayRow;
import androidx.constraintlayout.solver.Cache;

public class Row extends ArrayRow {
    public Row(Cache cache) {
        super(cache);
    }
}

/*
 * Stores one sparse row of float coefficients keyed by variable id. The row is a singly linked
 * list threaded through three parallel arrays, with head as the first node, and insertions keep
 * ids ascending. A new entry's storage slot comes from tail and full as a hint, then from a scan
 * for slots whose id is -1, and finally from doubling every array. Lookups walk the links from
 * head for at most size steps. Each insert or removal also updates the variable's referenceCount
 * and its row registration with the owning Solver, and substitute combines both to replace one
 * variable with another row's terms.
 */
package app.solver;

import java.util.Arrays;

import table.VariableTable;

public final class LinkedRow implements Row {
    /**
     * Parallel arrays indexed by slot: coefficients[s] and variableIds[s] hold one entry, and
     * nextIndex[s] holds the slot of the next entry or -1. All three are grown together to
     * capacity.
     */
    public float[] coefficients = new float[8];
    /**
     * Matches the arrays' length and is doubled whenever no slot can be found, for example from 8
     * to 16 to 32.
     */
    public int capacity = 8;
    /**
     * Set once tail reaches the last slot. While it is set, tail no longer advances and instead
     * points at the most recently freed slot as the next insert candidate.
     */
    public boolean full = false;

    /**
     * Slot of the entry with the smallest variable id, or -1 when the row is empty.
     */
    public int head = -1;

    public int[] nextIndex = new int[8];

    /**
     * Number of linked entries; every traversal stops after this many steps, even if links point
     * further.
     */
    public int size = 0;

    public int[] variableIds = new int[8];

    /**
     * Highest slot handed out by sequential allocation, so tail + 1 is the next fresh slot; it is
     * -1 before any insert.
     */
    public int tail = -1;

    /**
     * Maps variable ids back to Variable objects for getVariableAt, clear and toString.
     */
    public final VariableTable table;
    public final Solver owner;

    public LinkedRow(Solver solver, VariableTable table) {
        this.owner = solver;
        this.table = table;
    }

    /**
     * Returns the coefficient of the index-th entry in list order (ascending id), not of array
     * slot index; an index outside 0..size-1 gives 0.
     */
    @Override
    public final float coefficientAt(int index) {
        int currentCoefficient = head;
        int coefficientIndex = 0;
        while (currentCoefficient != -1 && coefficientIndex < size) {
            if (coefficientIndex == index) {
                return coefficients[currentCoefficient];
            }
            currentCoefficient = nextIndex[currentCoefficient];
            coefficientIndex++;
        }
        return 0.0f;
    }

    /**
     * Adds value to the variable's coefficient, inserting the variable if it is missing and
     * unlinking it if the sum cancels to near zero. z decides whether such a removal also calls
     * removeFromRow. For example, with x at 0.5, adding -0.4995 gives 0.0005, which is treated as
     * 0, so x is unlinked and its referenceCount drops by one.
     */
    @Override
    public final void addVariable(Variable variable, float value, boolean z) {
        // Values within ±0.001 are ignored entirely, so a tiny term never creates an entry.
        if (!(value > -0.001f && value < 0.001f)) {
            // An empty row always stores its first entry in slot 0, whatever tail says.
            if (head == -1) {
                coefficients[0] = value;
                variableIds[0] = variable.id;
                nextIndex[0] = -1;
                head = 0;
                variable.referenceCount++;
                variable.addToRow(owner);
                size++;
                if (!full) {
                    int newTail = tail + 1;
                    tail = newTail;
                    if (newTail >= variableIds.length) {
                        full = true;
                        tail = variableIds.length - 1;
                    }
                }
                return;
            }
            // The walk looks for an existing entry and also remembers, in previousId, the last
            // entry with a smaller id, which is where a new entry must be linked to keep ids
            // ascending.
            int current = head;
            int previousId = -1;
            int question = 0;
            while (current != -1 && question < size) {
                int id = variableIds[current];
                int variableId = variable.id;
                if (id == variableId) {
                    float sum = coefficients[current] + value;
                    float newValue = (sum > -0.001f && sum < 0.001f) ? 0.0f : sum;
                    coefficients[current] = newValue;
                    if (newValue == 0.0f) {
                        // previousId is the cancelled entry's predecessor because the list is
                        // ordered by id, so unlinking through it is correct.
                        if (current == head) {
                            head = nextIndex[current];
                        } else {
                            nextIndex[previousId] = nextIndex[current];
                        }
                        if (z) {
                            variable.removeFromRow(owner);
                        }
                        // While the row is full, the freed slot becomes the next insert candidate.
                        if (full) {
                            tail = current;
                        }
                        variable.referenceCount--;
                        size--;
                        return;
                    }
                    return;
                } else if (id < variableId) {
                    previousId = current;
                }
                current = nextIndex[current];
                question++;
            }
            // Slot selection starts from the next fresh slot after tail or, while the row is full,
            // from the slot tail points at.
            int currentTail = tail + 1;
            if (full) {
                // When full, the last tail slot is reused if it is free.
                currentTail = tail;
                int[] currentTailIds = variableIds;
                // An occupied candidate is pushed past the end so that the scan below runs.
                if (currentTailIds[currentTail] != -1) {
                    currentTail = currentTailIds.length;
                }
            }
            int[] currentTailIds = variableIds;
            // The scan for the first slot whose id is -1 runs only when the candidate is out of
            // range and size below the array length shows that some slot is free.
            if (currentTail >= currentTailIds.length && size < currentTailIds.length) {
                int slot = 0;
                while (true) {
                    int[] currentTailIds2 = variableIds;
                    if (slot >= currentTailIds2.length) {
                        break;
                    }
                    if (currentTailIds2[slot] == -1) {
                        currentTail = slot;
                        break;
                    }
                    slot++;
                }
            }
            int[] currentTailIds2 = variableIds;
            // When no slot is found, capacity is doubled, all three arrays are copied and the
            // entry goes at the old length. For example, 8 occupied slots give capacity 16, the
            // entry goes to slot 8, and tail is set to 7 and then advanced to 8 below.
            if (currentTail >= currentTailIds2.length) {
                currentTail = currentTailIds2.length;
                capacity *= 2;
                full = false;
                tail = currentTail - 1;
                coefficients = Arrays.copyOf(coefficients, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndex = Arrays.copyOf(nextIndex, capacity);
            }
            variableIds[currentTail] = variable.id;
            coefficients[currentTail] = value;
            // The entry is linked after its predecessor, or becomes the new head when no existing
            // id is smaller.
            if (previousId != -1) {
                nextIndex[currentTail] = nextIndex[previousId];
                nextIndex[previousId] = currentTail;
            } else {
                nextIndex[currentTail] = head;
                head = currentTail;
            }
            variable.referenceCount++;
            variable.addToRow(owner);
            size++;
            // The sequential tail advances, and once it would pass the last slot the row is marked
            // full with tail clamped to length - 1.
            if (!full) {
                tail++;
            }
            int length = tail;
            int[] tails = variableIds;
            if (length >= tails.length) {
                full = true;
                tail = tails.length - 1;
            }
        }
    }

    /**
     * Linear search by id from head; returns 0 when the variable is absent.
     */
    @Override
    public final float getVariableCoefficient(Variable variable) {
        int currentCoefficient = head;
        int coefficientIndex = 0;
        while (currentCoefficient != -1 && coefficientIndex < size) {
            if (variableIds[currentCoefficient] == variable.id) {
                return coefficients[currentCoefficient];
            }
            currentCoefficient = nextIndex[currentCoefficient];
            coefficientIndex++;
        }
        return 0.0f;
    }

    /**
     * Detaches every listed variable from the owner through removeFromRow, skipping ids with no
     * Variable in the table, then empties the list. referenceCount is not changed here. The arrays
     * keep their capacity and contents, and later inserts overwrite them from slot 0 because tail
     * returns to -1.
     */
    @Override
    public final void clear() {
        int currentVariableId = head;
        int variableIndex = 0;
        while (currentVariableId != -1 && variableIndex < size) {
            Variable removeInterruptibly = ((Variable[]) table.variables)[variableIds[currentVariableId]];
            if (removeInterruptibly != null) {
                removeInterruptibly.removeFromRow(owner);
            }
            currentVariableId = nextIndex[currentVariableId];
            variableIndex++;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * Sets the coefficient rather than adding to it. An exact 0 removes the entry with
     * removeFromRow, while a value such as 0.0005 is stored. An existing entry is overwritten
     * without the ±0.001 check, and a missing one is inserted with the same slot search, growth
     * and ordered linking as addVariable.
     */
    @Override
    public final void setVariable(Variable variable, float value) {
        if (value == 0.0f) {
            removeVariable(variable, true);
        } else if (head == -1) {
            coefficients[0] = value;
            variableIds[0] = variable.id;
            nextIndex[0] = -1;
            head = 0;
            variable.referenceCount++;
            variable.addToRow(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
        } else {
            int currentVariableIndex = head;
            int freeIndex = 0;
            int previousVariableId = -1;
            int visited = 0;
            while (true) {
                if (currentVariableIndex == -1 || visited >= size) {
                    break;
                }
                int nextIndex = variableIds[currentVariableIndex];
                int id = variable.id;
                if (nextIndex == id) {
                    coefficients[currentVariableIndex] = value;
                    return;
                } else if (nextIndex < id) {
                    previousVariableId = currentVariableIndex;
                }
                currentVariableIndex = this.nextIndex[currentVariableIndex];
                visited++;
            }
            // Same slot choice as in addVariable; freeIndex starts the fallback scan at slot 0.
            int currentVariableIndex2 = tail + 1;
            if (full) {
                // When full, the last tail slot is reused if it is free.
                currentVariableIndex2 = tail;
                int[] tailIds = variableIds;
                if (tailIds[currentVariableIndex2] != -1) {
                    currentVariableIndex2 = tailIds.length;
                }
            }
            int[] searchIds = variableIds;
            if (currentVariableIndex2 >= searchIds.length && size < searchIds.length) {
                while (true) {
                    int[] slotIds = variableIds;
                    if (freeIndex >= slotIds.length) {
                        break;
                    } else if (slotIds[freeIndex] == -1) {
                        currentVariableIndex2 = freeIndex;
                        break;
                    } else {
                        freeIndex++;
                    }
                }
            }
            int[] currentIds = variableIds;
            if (currentVariableIndex2 >= currentIds.length) {
                currentVariableIndex2 = currentIds.length;
                capacity *= 2;
                full = false;
                tail = currentVariableIndex2 - 1;
                coefficients = Arrays.copyOf(coefficients, capacity);
                variableIds = Arrays.copyOf(variableIds, capacity);
                nextIndex = Arrays.copyOf(nextIndex, capacity);
            }
            variableIds[currentVariableIndex2] = variable.id;
            coefficients[currentVariableIndex2] = value;
            if (previousVariableId != -1) {
                nextIndex[currentVariableIndex2] = nextIndex[previousVariableId];
                nextIndex[previousVariableId] = currentVariableIndex2;
            } else {
                nextIndex[currentVariableIndex2] = head;
                head = currentVariableIndex2;
            }
            variable.referenceCount++;
            variable.addToRow(owner);
            size++;
            if (!full) {
                tail++;
            }
            int length = tail;
            int[] finalIds = variableIds;
            // Unlike addVariable, reaching a size equal to the array length also sets full, even
            // while tail is below the last slot.
            if (size >= finalIds.length) {
                full = true;
            }
            if (length >= finalIds.length) {
                full = true;
                tail = finalIds.length - 1;
            }
        }
    }

    @Override
    public final int getCurrentSize() {
        return size;
    }

    /**
     * Replaces solver.variable in this row with solver.row scaled by its coefficient and returns
     * that coefficient. For example, with this row 2x + y, x as the variable and the definition 3a
     * - y, value is 2. x is removed, then 6a and -2y are added, leaving 6a - y.
     */
    @Override
    public final float substitute(Solver solver, boolean opRemoveFromDefinition) {
        float value = getVariableCoefficient(solver.variable);
        removeVariable(solver.variable, opRemoveFromDefinition);
        Row definition = solver.row;
        int definitionSize = definition.getCurrentSize();
        for (int index = 0; index < definitionSize; index++) {
            Variable variable = definition.getVariableAt(index);
            // Terms already in the row merge, and terms that cancel to within ±0.001 drop out. If
            // the variable was absent, value is 0 and every scaled term falls under addVariable's
            // threshold. Each getVariableAt walks from head, so this loop is quadratic in the
            // definition's size.
            addVariable(variable, definition.getVariableCoefficient(variable) * value, opRemoveFromDefinition);
        }
        return value;
    }

    /**
     * Returns the Variable of the index-th entry in list order by looking its id up in
     * table.variables; returns null when index is out of range.
     */
    @Override
    public final Variable getVariableAt(int index) {
        int currentVariable = head;
        int variableIndex = 0;
        while (currentVariable != -1 && variableIndex < size) {
            if (variableIndex == index) {
                return ((Variable[]) table.variables)[variableIds[currentVariable]];
            }
            currentVariable = nextIndex[currentVariable];
            variableIndex++;
        }
        return null;
    }

    /**
     * Unlinks the variable, marks its slot free with id -1 and returns its coefficient, which the
     * slot still holds. It returns 0 when the variable is absent or the row is empty, and z
     * controls the removeFromRow call as in addVariable.
     */
    @Override
    public final float removeVariable(Variable variable, boolean z) {
        int currentVariableCoefficient = head;
        if (currentVariableCoefficient == -1) {
            return 0.0f;
        }
        int variableCoefficientIndex = 0;
        int previousCoefficientIndex = -1;
        while (currentVariableCoefficient != -1 && variableCoefficientIndex < size) {
            if (variableIds[currentVariableCoefficient] == variable.id) {
                if (currentVariableCoefficient == head) {
                    head = nextIndex[currentVariableCoefficient];
                } else {
                    nextIndex[previousCoefficientIndex] = nextIndex[currentVariableCoefficient];
                }
                if (z) {
                    variable.removeFromRow(owner);
                }
                variable.referenceCount--;
                size--;
                variableIds[currentVariableCoefficient] = -1;
                // While the row is full, tail points at the freed slot so the next insert reuses
                // it without a scan.
                if (full) {
                    tail = currentVariableCoefficient;
                }
                return coefficients[currentVariableCoefficient];
            }
            previousCoefficientIndex = currentVariableCoefficient;
            currentVariableCoefficient = nextIndex[currentVariableCoefficient];
            variableCoefficientIndex++;
        }
        return 0.0f;
    }

    /**
     * Linear walk from head comparing ids; returns false for an empty row.
     */
    @Override
    public final boolean hasVariable(Variable variable) {
        int currentVariable = head;
        if (currentVariable == -1) {
            return false;
        }
        int nextVariableIndex = 0;
        while (currentVariable != -1 && nextVariableIndex < size) {
            if (variableIds[currentVariable] == variable.id) {
                return true;
            }
            currentVariable = nextIndex[currentVariable];
            nextVariableIndex++;
        }
        return false;
    }

    /**
     * Divides each coefficient in place; float division by 0 yields infinities or NaN instead of
     * throwing.
     */
    @Override
    public final void divideByAmount(float amount) {
        int currentCoefficient = head;
        int coefficientIndex = 0;
        while (currentCoefficient != -1 && coefficientIndex < size) {
            float[] values = coefficients;
            values[currentCoefficient] = values[currentCoefficient] / amount;
            currentCoefficient = nextIndex[currentCoefficient];
            coefficientIndex++;
        }
    }

    /**
     * Negates each coefficient in place, so 2a - y becomes -2a + y.
     */
    @Override
    public final void reverseSign() {
        int currentCoefficient = head;
        int coefficientIndex = 0;
        while (currentCoefficient != -1 && coefficientIndex < size) {
            float[] values = coefficients;
            values[currentCoefficient] = values[currentCoefficient] * -1.0f;
            currentCoefficient = nextIndex[currentCoefficient];
            coefficientIndex++;
        }
    }

    /**
     * Builds " -> coefficient : variable" for each entry in list order, printing each Variable
     * through its own toString after the table lookup.
     */
    @Override
    public final String toString() {
        String result;
        result = "";
        int currentCoefficient = head;
        int coefficientIndex = 0;
        while (currentCoefficient != -1 && coefficientIndex < size) {
            result = result + " -> " + coefficients[currentCoefficient] + " : ";
            result = result + ((Variable[]) table.variables)[variableIds[currentCoefficient]];
            currentCoefficient = nextIndex[currentCoefficient];
            coefficientIndex++;
        }
        return result;
    }
}

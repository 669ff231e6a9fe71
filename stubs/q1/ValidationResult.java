// Stands for androidx.room.RoomOpenHelper.ValidationResult, whose constructor takes (isValid, expectedFoundMsg).
package q1;

import androidx.room.RoomOpenHelper;

public class ValidationResult extends RoomOpenHelper.ValidationResult {
    public ValidationResult(String expectedFoundMsg, boolean isValid) {
        super(isValid, expectedFoundMsg);
    }
}

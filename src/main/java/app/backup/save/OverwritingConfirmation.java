/*
 * Pairs a confirmation message with the Drive service it concerns, as an immutable value compared
 * field by field. The constructor checks that drive is non-null, while message is stored exactly
 * as given.
 */
package app.backup.save;

import com.google.api.services.drive.Drive;

import intrinsics.KotlinChecks;

public final class OverwritingConfirmation {
    public final String message;
    public final Drive drive;

    public OverwritingConfirmation(String message, Drive drive) {
        KotlinChecks.checkNotNullParameter(drive, "drive");
        this.message = message;
        this.drive = drive;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverwritingConfirmation)) {
            return false;
        }
        OverwritingConfirmation overwritingConfirmation = (OverwritingConfirmation) obj;
        if (!KotlinChecks.areEqual(this.message, overwritingConfirmation.message)) {
            return false;
        }
        if (!KotlinChecks.areEqual(this.drive, overwritingConfirmation.drive)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both fields as the drive hash plus 31 times the message hash. For example, a
        // message hash of 2 and a drive hash of 5 give 5 + 62 = 67, so equal objects hash alike.
        return this.drive.hashCode() + (this.message.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OverwritingConfirmation(message=" + this.message + ", drive=" + this.drive + ")";
    }
}

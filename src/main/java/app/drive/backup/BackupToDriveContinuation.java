/*
 * Frame for a suspended DriveBackupRepository.backupToDrive call, with fields for a repository
 * reference, a Drive File and the resume value. When resumed, it stores the incoming value in
 * input and re-enters backupToDrive with itself as the frame.
 */
package app.drive.backup;

import com.google.api.services.drive.model.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackupToDriveContinuation extends ContinuationImpl {
    public DriveBackupRepository cachedSession;
    public Object result;
    public File file;
    public Object input;
    public final DriveBackupRepository session;
    public int state;

    public BackupToDriveContinuation(DriveBackupRepository session, Continuation completion) {
        super(completion);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        // Setting the sign bit of state is the Kotlin coroutine convention that tells the suspend
        // function it is being resumed with an existing frame.
        this.state |= Integer.MIN_VALUE;
        return this.session.backupToDrive(null, this);
    }
}

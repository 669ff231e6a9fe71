/*
 * Suspend lambda that replaces the content of an existing Drive file with the given zip bytes and
 * returns the file's id. It sends new metadata that only sets the name to backup.zip, together
 * with the bytes as application/zip media, in one blocking files().update request on the
 * repository's drive client. An IOException escapes unchanged through rethrow. Unlike
 * UploadBackupFile, the parent folder is not touched, so the file stays where it already is.
 */
package app.drive.backup;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.model.File;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.Logger2;

public final class UpdateBackupFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String fileId;
    public final byte[] zipBytes;
    public final DriveBackupRepository session;

    public UpdateBackupFile(String fileId, Continuation completion, DriveBackupRepository driveBackupRepository, byte[] zipBytes) {
        super(2, completion);
        this.fileId = fileId;
        this.zipBytes = zipBytes;
        this.session = driveBackupRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy for the new completion keeps the same file id, bytes and repository; only the
        // completion differs.
        byte[] bytes = this.zipBytes;
        DriveBackupRepository driveBackupRepository = this.session;
        return new UpdateBackupFile(this.fileId, completion, driveBackupRepository, bytes);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UpdateBackupFile) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Logger2.throwOnFailure(result);
            File metadata = new File().setName("backup.zip");
            // The name is resent so the file keeps the name that FindBackupFile searches for.
            File file = session.drive.files().update(this.fileId, metadata, new ByteArrayContent("application/zip", this.zipBytes)).execute();
            // A null response gives a null id; otherwise the id is the one the update response
            // carries.
            return file != null ? file.getId() : null;
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

/*
 * Suspend lambda that uploads zip bytes as a new file named backup.zip inside the folder folderId
 * and returns the new file's id. Metadata and application/zip media go out in one blocking
 * files().create request on the repository's drive client. An IOException escapes unchanged
 * through rethrow. Each call creates another file rather than replacing an existing one, so
 * updating an existing backup goes through UpdateBackupFile instead.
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
import util.Lists;
import util.Logger2;

public final class UploadBackupFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String folderId;
    public final byte[] zipBytes;
    public final DriveBackupRepository session;

    public UploadBackupFile(String folderId, Continuation completion, DriveBackupRepository driveBackupRepository, byte[] zipBytes) {
        super(2, completion);
        this.folderId = folderId;
        this.zipBytes = zipBytes;
        this.session = driveBackupRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        byte[] bytes = this.zipBytes;
        DriveBackupRepository driveBackupRepository = this.session;
        return new UploadBackupFile(this.folderId, completion, driveBackupRepository, bytes);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UploadBackupFile) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Logger2.throwOnFailure(result);
            // The parent and name set here are the ones FindBackupFile queries for, so this upload
            // is what a later search finds.
            File parents = new File().setParents(Lists.listOf(this.folderId));
            File name = parents.setName("backup.zip");
            File file = session.drive.files().create(name, new ByteArrayContent("application/zip", this.zipBytes)).execute();
            // The id is read from the create response, and a null response yields null.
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

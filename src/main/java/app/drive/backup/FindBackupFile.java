/*
 * Suspend lambda that looks inside the folder folderId for the backup archive and returns its
 * Drive File, or null when there is none. The search is one blocking files().list call restricted
 * by name, MIME type, parent and trash state, and only the first match is kept. An IOException
 * from the request escapes unchanged through rethrow. The name and MIME type in the query are the
 * ones UploadBackupFile and UpdateBackupFile write.
 */
package app.drive.backup;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.Logger2;

public final class FindBackupFile extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String folderId;
    public final DriveBackupRepository session;

    public FindBackupFile(DriveBackupRepository driveBackupRepository, String folderId, Continuation completion) {
        super(2, completion);
        this.session = driveBackupRepository;
        this.folderId = folderId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FindBackupFile(this.session, this.folderId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FindBackupFile) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Logger2.throwOnFailure(result);
            // Only id, name, mimeType and modifiedTime are requested. The query matches
            // non-trashed application/zip files named backup.zip whose parent is folderId, and the
            // drive space excludes other spaces such as the app data folder.
            FileList fileList = session.drive.files().list().setFields("files(id, name, mimeType, modifiedTime)")
                    .setQ("'" + this.folderId + "' in parents and name = 'backup.zip' and mimeType = 'application/zip' and trashed = false")
                    .setSpaces("drive").execute();
            File file = null;
            // A null list and an empty files list both end with file still null, which reports
            // that no backup exists yet.
            if (fileList != null) {
                List<File> files = fileList.getFiles();
                Logger2.checkNotNullValue(files, "files");
                if (!files.isEmpty()) {
                    // When several files match, the first one in the order the API returned is
                    // used; nothing here sorts by modifiedTime.
                    file = (File) fileList.getFiles().get(0);
                }
            }
            return file;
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

/*
 * Suspend lambda that searches the Drive root for the backup folder and returns its File, or null
 * when it does not exist. It makes one blocking files().list call filtered by parent, name, folder
 * MIME type and trash state, and keeps the first hit. An IOException escapes unchanged through
 * rethrow. The name and MIME type in the query are the same ones CreateBackupFolder uses, so a
 * folder that lambda created is found here.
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

public final class FindBackupFolder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriveBackupRepository session;

    public FindBackupFolder(DriveBackupRepository driveBackupRepository, Continuation completion) {
        super(2, completion);
        this.session = driveBackupRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FindBackupFolder(this.session, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FindBackupFolder) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Logger2.throwOnFailure(result);
            // The fields mask keeps the response to id, name and mimeType; the spaces value limits
            // the search to the user's regular Drive.
            FileList fileList = session.drive.files().list()
                    .setFields("files(id, name, mimeType)")
                    .setQ("'root' in parents and name = 'SuicaPASMO履歴管理' and mimeType = 'application/vnd.google-apps.folder' and trashed = false")
                    .setSpaces("drive").execute();
            File file = null;
            // A null response and an empty list both leave file null.
            if (fileList != null) {
                List<File> files = fileList.getFiles();
                Logger2.checkNotNullValue(files, "files");
                if (!files.isEmpty()) {
                    // If several folders share the name, the first one the API returned wins.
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

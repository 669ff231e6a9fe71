/*
 * Suspend lambda that downloads the raw content of one Drive file, identified by fileId, and
 * returns it as a byte array. The body runs a blocking files().get media download into an
 * in-memory stream, so the whole file is held in memory at once. An IOException from the request
 * propagates unchanged through rethrow, and invoke builds a new instance for the given completion
 * and starts it with Unit.
 */
package app.drive.backup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.Logger2;

public final class DownloadFileContent extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String fileId;
    public final DriveBackupRepository session;

    public DownloadFileContent(DriveBackupRepository driveBackupRepository, String fileId, Continuation completion) {
        super(2, completion);
        this.session = driveBackupRepository;
        this.fileId = fileId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DownloadFileContent(this.session, this.fileId, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DownloadFileContent) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Logger2.throwOnFailure(result);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // executeMediaAndDownloadTo fetches the file body rather than its metadata, and the
            // output stream grows to fit it.
            session.drive.files().get(this.fileId).executeMediaAndDownloadTo(outputStream);
            return outputStream.toByteArray();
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

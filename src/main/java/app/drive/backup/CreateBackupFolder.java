/*
 * Suspend lambda that creates the backup folder directly under the Drive root. It builds metadata
 * with parent "root", the Drive folder MIME type and a fixed folder name, then runs a blocking
 * files().create request on the repository's drive client and returns the created File. invoke
 * makes a fresh copy bound to the given completion and runs the body at once, and an IOException
 * from the request escapes unchanged through rethrow.
 */
package app.drive.backup;

import com.google.api.services.drive.model.File;

import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.Lists;
import util.Logger2;

public final class CreateBackupFolder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DriveBackupRepository session;

    public CreateBackupFolder(DriveBackupRepository driveBackupRepository, Continuation completion) {
        super(2, completion);
        this.session = driveBackupRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CreateBackupFolder(this.session, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CreateBackupFolder) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Logger2.throwOnFailure(result);
            File parents = new File().setParents(Lists.listOf("root"));
            File mimeType = parents.setMimeType("application/vnd.google-apps.folder");
            // The name and MIME type must match the query in FindBackupFolder, or later searches
            // will not find this folder.
            File name = mimeType.setName("SuicaPASMO履歴管理");
            return session.drive.files().create(name).execute();
        } catch (IOException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is unchecked and the
        // original IOException propagates as is; the return type only lets callers write throw.
        throw (T) throwable;
    }
}

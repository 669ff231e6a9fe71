/*
 * Suspend lambda that reads the first entry of an in-memory zip archive and returns that entry's
 * content as a String. This matches the single-entry layout written by ZipBackupJson. The entry is
 * copied through a 1024-byte buffer into a growing output stream, all streams are closed, and the
 * collected bytes are decoded. An IOException from the zip stream escapes unchanged through
 * rethrow.
 */
package app.drive.backup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipInputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.Logger2;

public final class UnzipBackup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] zipBytes;

    public UnzipBackup(byte[] zipBytes, Continuation completion) {
        super(2, completion);
        this.zipBytes = zipBytes;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UnzipBackup(this.zipBytes, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((UnzipBackup) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Logger2.throwOnFailure(result);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(this.zipBytes);
            ZipInputStream zipInputStream = new ZipInputStream(byteArrayInputStream);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Only the first entry is read. getNextEntry positions the stream at that entry's
            // data, and the entry name is used only to build this message.
            String message = "unzip. entry name = " + zipInputStream.getNextEntry().getName();
            Logger2.checkNotNullParameter(message, "msg");

            byte[] buffer = new byte[1024];
            while (true) {
                // The loop stops on the first read that yields no bytes, which at the end of the
                // entry is -1. Each read returns at most 1024 bytes, so a 2500-byte entry arrives
                // in at least three pieces.
                int read = zipInputStream.read(buffer);
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    byteArrayInputStream.close();
                    zipInputStream.closeEntry();
                    zipInputStream.close();
                    byteArrayOutputStream.close();
                    // toString() decodes with the platform default charset. Closing a
                    // ByteArrayOutputStream does not discard its content, so reading it after
                    // close still works.
                    return byteArrayOutputStream.toString();
                }
            }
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

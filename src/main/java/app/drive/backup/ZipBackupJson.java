/*
 * Suspend lambda that packs a JSON string into an in-memory zip archive with one entry named
 * backup.json and returns the archive bytes. The string is encoded as UTF-8, written as the
 * entry's data, and the entry and archive are closed before the bytes are taken. An IOException
 * from the zip stream escapes unchanged through rethrow. UnzipBackup reads this archive back by
 * taking its first entry.
 */
package app.drive.backup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import util.Logger2;

public final class ZipBackupJson extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String json;

    public ZipBackupJson(String json, Continuation completion) {
        super(2, completion);
        this.json = json;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ZipBackupJson(this.json, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ZipBackupJson) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Logger2.throwOnFailure(result);
            // The encoding is fixed to UTF-8 so the bytes do not depend on the device's default
            // charset.
            byte[] bytes = this.json.getBytes(Charsets.UTF_8);
            Logger2.checkNotNullValue(bytes, "this as java.lang.String).getBytes(charset)");
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ZipOutputStream zipOutputStream = new ZipOutputStream(byteArrayOutputStream);
            // The entry name is the only one in the archive, and readers that take the first entry
            // get this JSON.
            zipOutputStream.putNextEntry(new ZipEntry("backup.json"));
            zipOutputStream.write(bytes);
            zipOutputStream.closeEntry();
            // close() writes the archive's central directory; taking the bytes before this would
            // yield an incomplete zip.
            zipOutputStream.close();
            byteArrayOutputStream.close();
            return byteArrayOutputStream.toByteArray();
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

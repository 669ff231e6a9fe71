// Stands for kotlin.io's copy exceptions under one name: NoSuchFileException (kind 1) and FileAlreadyExistsException
// (kind 0), both kotlin.io.FileSystemException.
package fileio;

import java.io.File;

import kotlin.io.FileSystemException;

public class FileCopyException extends FileSystemException {
    public final int kind;

    public FileCopyException(File file, File other, String reason, int kind) {
        super(file, other, reason);
        this.kind = kind;
    }
}

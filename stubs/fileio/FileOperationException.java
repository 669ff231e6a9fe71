// Stands for kotlin.io.FileSystemException.
package fileio;

import java.io.File;

import kotlin.io.FileSystemException;

public class FileOperationException extends FileSystemException {
    public FileOperationException(File file, File other, String reason) {
        super(file, other, reason);
    }
}

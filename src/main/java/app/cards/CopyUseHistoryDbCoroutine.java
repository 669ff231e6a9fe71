/*
 * Coroutine body that copies each file in the app's database directory into the external cache
 * directory under the same name, when StringSearch.indexOf finds "UseHistory.db" in its path.
 * invoke builds a fresh instance through create, tied to the given continuation, and runs
 * invokeSuspend on it at once. The body has no suspension points, so the copying finishes within
 * that one call. Failures leave invokeSuspend as FileCopyException, FileOperationException or I/O
 * errors.
 */
package app.cards;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import fileio.FileCopyException;
import fileio.FileOperationException;

import functions.BinaryFunction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import util.Logger2;

import suspending.SuspendBlock;

import text.StringSearch;

import types.UnitValue;

/**
 * Copies the UseHistory.db database files into the external cache directory.
 */
public final class CopyUseHistoryDbCoroutine extends SuspendBlock implements BinaryFunction {
   public final Context context;

   public CopyUseHistoryDbCoroutine(Context context, Continuation completion) {
      super(2, completion);
      this.context = context;
   }

   @Override
   public final Continuation create(final Object value, Continuation completion) {
      return (new CopyUseHistoryDbCoroutine(this.context, completion));
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The scope passed as p1 is cast but not otherwise used, and each call runs on a new
      // instance.
      return ((CopyUseHistoryDbCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(UnitValue.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      try {
         Logger2.throwOnFailure(result);
         Context context = this.context;
         // The directory is found as the database path's parent. A null parent, or a null listing
         // from listFiles on an I/O error, copies nothing and still returns normally.
         File parentFile = context.getDatabasePath("UseHistory.db").getParentFile();
         if (parentFile != null) {
            File[] files = parentFile.listFiles();
            if (files != null) {
               for (File f : files) {
                  String path = f.toString();
                  if (StringSearch.indexOf(path, "UseHistory.db", 0, false, 2) >= 0) {
                     File target = new File(context.getExternalCacheDir(), f.getName());
                     if (!f.exists()) {
                        throw new FileCopyException(f, (File)null, "The source file doesn't exist.", 1);
                     }

                     // An existing copy is deleted first, and a failed delete stops the whole run
                     // with an exception, leaving later files uncopied.
                     if (target.exists() && !target.delete()) {
                        throw new FileCopyException(f, target, "Tried to overwrite the destination, but failed to delete it.", 0);
                     }

                     // A matching directory is only recreated in the cache, without its contents.
                     if (f.isDirectory()) {
                        if (!target.mkdirs()) {
                           throw new FileOperationException(f, target, "Failed to create target directory.");
                        }
                     } else {
                        File targetParent = target.getParentFile();
                        if (targetParent != null) {
                           targetParent.mkdirs();
                        }

                        FileInputStream input = new FileInputStream(f);
                        try {
                           FileOutputStream output = new FileOutputStream(target);
                           try {
                              // Bytes are copied in 8192-byte chunks until read returns -1 at end
                              // of file.
                              byte[] buffer = new byte[8192];

                              while(true) {
                                 int read = input.read(buffer);
                                 if (read < 0) {
                                    break;
                                 }

                                 output.write(buffer, 0, read);
                              }
                           } catch (Throwable e) {
                              Logger2.closeFinally(output, e);
                              throw e;
                           }

                           Logger2.closeFinally(output, null);
                        } catch (Throwable e) {
                           Logger2.closeFinally(input, e);
                           throw e;
                        }

                        Logger2.closeFinally(input, null);
                     }
                  }
               }
            }
         }

         return UnitValue.INSTANCE;
      } catch (Throwable thrown) {
         // Any throwable, checked or not, leaves invokeSuspend unwrapped with its own type.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

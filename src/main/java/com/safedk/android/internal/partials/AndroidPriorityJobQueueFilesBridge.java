/*
 * Opens a file for writing, logs the call and path, then returns whatever CreativeInfoManager.a
 * gives back for the new stream.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class AndroidPriorityJobQueueFilesBridge {

    /**
     * A Throwable while building the path message is only logged, so logging never blocks the
     * open; a null file logs NA here but still fails in the constructor below.
     */
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException { Logger.d("AndroidPriorityJobQueueFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AndroidPriorityJobQueueFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");             try{ Logger.d("SafeDKFiles", "fileOutputStreamCtor started, file = " + (file != null ? file.getPath() : "NA"));             } catch (Throwable th){ Logger.d("SafeDKFiles", "fileOutputStreamCtor Exception : " + th.getMessage()); }
        FileOutputStream fos = new FileOutputStream(file);
// The caller gets the stream returned by CreativeInfoManager.a, which is passed a fixed package
// string and the path along with fos.
return CreativeInfoManager.a("com.birbit.android.jobqueue", file.getPath(), fos);
  }
}

// Stand-in for androidx.core's Uri.toFile(): the File that a file: Uri names.
@file:JvmName("UriKt")

package androidx.core.net

import android.net.Uri
import java.io.File

fun Uri.toFile(): File {
    require(scheme == "file") { "not a file Uri: $this" }
    return File(path!!)
}

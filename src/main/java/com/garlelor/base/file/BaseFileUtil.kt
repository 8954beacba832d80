package com.garlelor.base.file

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

object BaseFileUtil {
    /** From the file's extension; any binary type when the extension is unknown. */
    fun getMimeType(context: Context, file: File): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"

    /** A content URI other apps may read, served by the app's FileProvider. */
    fun getUri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}

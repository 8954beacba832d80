/*
 * Subclasses the Android print framework's PrintDocumentAdapter and overrides its two required
 * callbacks. The framework calls onLayout when print attributes change and onWrite to write
 * selected page ranges to a file descriptor. Both overrides take these calls with empty bodies.
 */
package com.garlelor.base.pdf

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter

class PdfDocumentAdapter : PrintDocumentAdapter() {
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback?,
        extras: Bundle?
    ) {
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor?,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback?
    ) {
    }
}

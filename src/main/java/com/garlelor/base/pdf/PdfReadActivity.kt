package com.garlelor.base.pdf

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.pdf.callbacks.PdfReadCallback
import app.savedstate.LazyProvider
import app.wifi.CopyOrFinishClickListener
import com.garlelor.base.R
import permission.PdfPermissionHelper

/**
 * Shows the pages of the PDF it is started with (the intent's data, titled by the file's last path
 * segment) once the storage permission is granted; a refusal right after the request explains why
 * it is needed and asks again.
 */
class PdfReadActivity : AppCompatActivity() {
    @JvmField
    val permissionRequester = PdfPermissionHelper(this)
    val adapter = PdfPageAdapter(R.layout.item_pdf_page)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_read)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = intent.data?.lastPathSegment
        toolbar.setNavigationOnClickListener(CopyOrFinishClickListener(this, 1))
        findViewById<RecyclerView>(R.id.pdf_pages).adapter = adapter
        permissionRequester.permission = Manifest.permission.READ_EXTERNAL_STORAGE
        permissionRequester.resultCallback = PdfReadCallback(this, 0)
        permissionRequester.rationaleDialog = LazyProvider(26, this)
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 0) {
            onPermissionGranted()
        } else {
            permissionRequester.requestPermission()
        }
    }

    /** Open while the pages show; each page is rendered to a bitmap of its size on white when its row binds. */
    private var renderer: PdfRenderer? = null

    fun onPermissionGranted() {
        val uri = intent.data ?: return
        val pages = contentResolver.openFileDescriptor(uri, "r")?.let { file ->
            val opened = PdfRenderer(file).also { renderer = it }
            object : AbstractList<Bitmap>() {
                override val size = opened.pageCount

                override fun get(index: Int): Bitmap =
                    opened.openPage(index).use { page ->
                        Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also {
                            it.eraseColor(Color.WHITE)
                            page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        }
                    }
            }
        }
        adapter.submitList(pages)
    }

    override fun onDestroy() {
        renderer?.close()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val INIT_MARKER = 0
    }
}

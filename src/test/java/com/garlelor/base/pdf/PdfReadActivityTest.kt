/*
 * Runs PdfReadActivity on a temp PDF file with PdfRenderer and its pages shadowed. The number of
 * pages comes from the raw file text, every page is 60 by 80, and each render paints the bitmap
 * black and bumps a shared counter. The tests cover the storage permission flow, including a
 * refusal that leads to an explanation dialog. They also cover lazy rendering of a 300-page file
 * and double-tap zoom, and the 300-page test rewrites the file before opening the reader.
 */
package com.garlelor.base.pdf

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garlelor.base.R
import com.garlelor.base.dialog.PermissionDialog
import com.garlelor.base.view.ZoomImageView
import com.garlelor.signal.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.io.FileInputStream
import java.time.Duration

/**
 * The device's PDF renderer (pdfium) has no Robolectric shadow: this one counts the file's page
 * objects and paints each rendered page black.
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    /**
     * The real renderer is kept so that openPage can hand it to the Page constructor.
     */
    @RealObject
    private lateinit var real: PdfRenderer
    private var pages = 0

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        val text = FileInputStream(input.fileDescriptor).readBytes().decodeToString()
        // Only the whole word Page after /Type counts, so the /Pages tree node is skipped. The
        // two-page file has one /Pages object and two /Page objects, which gives 2.
        pages = Regex("/Type\\s*/Page\\b(?!s)").findAll(text).count()
    }

    @Implementation
    fun getPageCount() = pages

    /**
     * Calls the Page constructor reflectively, and ShadowPdfPage's constructor takes that call, so
     * no native page is opened.
     */
    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java, ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.java, index),
    )

    /**
     * Nothing was opened, so closing has nothing to release.
     */
    @Implementation
    fun close() {
    }
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfPage {
    @Implementation
    fun __constructor__(renderer: PdfRenderer, index: Int) {
    }

    @Implementation
    fun getWidth() = 60

    @Implementation
    fun getHeight() = 80

    /**
     * Paints the whole bitmap black whatever the clip, transform and mode, and counts the call.
     */
    @Implementation
    fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) = bitmap.eraseColor(Color.BLACK).also { rendered++ }

    companion object {
        /**
         * The counter is shared by all pages and tests, and the lazy-render test sets it to 0
         * before opening the reader.
         */
        var rendered = 0
    }

    @Implementation
    fun close() {
    }
}

/** A two-page PDF opened by intent, as nothing in the app starts the reader. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfPage::class])
class PdfReadActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val pdf = File.createTempFile("manual", ".pdf").apply {
        deleteOnExit()
        // A catalog, one /Pages node listing objects 3 and 4, and two /Page objects, so the shadow
        // counts 2 pages.
        writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n" +
            "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n4 0 obj << /Type /Page /Parent 2 0 R >> endobj\ntrailer << /Root 1 0 R >>\n%%EOF\n")
    }

    @After
    fun closeAll() = AppStart.closeAll()

    private fun open() = AppStart.start(
        Robolectric.buildActivity(PdfReadActivity::class.java, Intent(app, PdfReadActivity::class.java).setData(Uri.fromFile(pdf))),
    )

    @Test
    fun pagesShowOnceStorageIsAllowedAndARefusalExplainsAndAsksAgain() {
        val reader = open()
        // Before storage is granted, the reader asks for READ_EXTERNAL_STORAGE and holds no pages.
        val request = shadowOf(reader).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        assertTrue(reader.adapter.items.isEmpty())

        // A refusal that comes at once (no prompt was shown) leads to the explanation.
        reader.permissionRequester.requestPermission()
        val refused = shadowOf(reader).lastRequestedPermission
        // A denied answer to the second request shows a toast with the failure text, then a
        // PermissionDialog.
        reader.onRequestPermissionsResult(refused.requestCode, refused.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppStart.idle()
        assertEquals(reader.getString(R.string.permission_write_external_storage_failed), ShadowToast.getTextOfLatestToast())
        val dialog = ShadowDialog.getLatestDialog() as PermissionDialog
        // The permission is granted before the dialog's button asks again, so the new request can
        // succeed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        dialog.positiveButton!!.performClick()
        val again = shadowOf(reader).lastRequestedPermission
        reader.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppStart.idle()

        assertEquals(2, reader.adapter.items.size)
        // (30, 40) is the centre of a 60 by 80 page, which the shadow render painted black.
        assertEquals(Color.BLACK, reader.adapter.items[1].getPixel(30, 40))
        // The title comes from the file name, whose temp prefix is manual.
        assertTrue(reader.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.startsWith("manual"))
    }

    @Test
    fun aLongPdfRendersOnlyThePagesOnScreen() {
        // 300 numbered /Page objects and no /Pages node, so the shadow counts 300.
        pdf.writeText("%PDF-1.4\n" + (1..300).joinToString("\n") { "$it 0 obj << /Type /Page >> endobj" } + "\n%%EOF\n")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        ShadowPdfPage.rendered = 0
        val reader = open()
        val list = reader.findViewById<RecyclerView>(R.id.pdf_pages)
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 1600)
        assertEquals(300, reader.adapter.items.size)
        // Rendering is bounded by the rows laid out on screen, not by the 300 items.
        assertTrue(ShadowPdfPage.rendered in 1..list.childCount)
    }

    private fun ZoomImageView.tap(x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        // A down and an up 20 ms apart form one tap, and then 60 ms pass before the next tap.
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0))
        AppStart.idle(Duration.ofMillis(60))
    }

    @Test
    fun withStorageAllowedThePagesShowAtOnceZoomOnDoubleTapAndBackCloses() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val reader = open()
        assertEquals(2, reader.adapter.items.size)
        val list = reader.findViewById<RecyclerView>(R.id.pdf_pages)
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 1600)
        val page = list.findViewHolderForAdapterPosition(0)!!.itemView as ZoomImageView
        // The 60-wide page fills the 600-wide view; a double tap zooms to twice that, another one back.
        assertEquals(10f, ZoomImageView.getScale(page), 0.01f)
        page.tap(100f, 100f)
        page.tap(100f, 100f)
        // The one-second idle lets the zoom finish before the scale is read.
        AppStart.idle(Duration.ofSeconds(1))
        assertEquals(20f, ZoomImageView.getScale(page), 0.01f)
        page.tap(100f, 100f)
        page.tap(100f, 100f)
        AppStart.idle(Duration.ofSeconds(1))
        assertEquals(10f, ZoomImageView.getScale(page), 0.01f)
        // Up on the toolbar closes the reader.
        AppStart.pressUp(reader.findViewById(R.id.toolbar))
        assertTrue(reader.isFinishing)
    }
}

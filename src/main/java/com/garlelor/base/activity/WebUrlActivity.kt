package com.garlelor.base.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.ui.ActionHandler
import app.ui.ClickDispatcher
import com.garlelor.base.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * Shows the web page at the "url" extra under the "title" extra. Links open in the page itself,
 * and back walks the page history before it closes the screen.
 */
class WebUrlActivity : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_url)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.title = intent.getStringExtra("title")
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(16, this))
        webView = findViewById(R.id.web_view)
        webView.webViewClient = WebViewClient()
        onBackPressedDispatcher.addCallback(this) { ActionHandler(8, this@WebUrlActivity).invoke(this) }
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}

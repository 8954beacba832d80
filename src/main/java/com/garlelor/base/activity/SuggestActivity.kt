package com.garlelor.base.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.scan.ProbeCoroutine
import app.ui.ClickDispatcher
import com.garlelor.signal.R
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * The feedback form, from the drawer: the text goes to the feedback server; when that fails, the
 * user may send it by e-mail. The text last accepted is not sent again.
 */
class SuggestActivity : AppCompatActivity() {
    /** Shown while the feedback is sent. */
    var loadingDialog: Dialog? = null
    private val sent = Ref.ObjectRef<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_suggest)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(ClickDispatcher(15, this))
        loadingDialog = AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).create()
        val etContent = findViewById<TextInputEditText>(R.id.et_content)
        findViewById<View>(R.id.suggest_send).setOnClickListener {
            val content = etContent.text?.toString()?.trim().orEmpty()
            when {
                content.isEmpty() -> Toast.makeText(this, R.string.suggest_hint, Toast.LENGTH_SHORT).show()
                content != sent.element -> lifecycleScope.launch {
                    ProbeCoroutine(this@SuggestActivity, sent, content, etContent).run()
                }
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}

/*
 * Picks one of two string resources by the "my_name" extra, turns its HTML markup into styled text
 * and shows it under the matching title; one flag drives both, so the title and the text always
 * agree.
 */
package com.garlelor.base.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.ui.ClickDispatcher
import com.garlelor.base.R
import com.garlelor.base.utils.HtmlUtils
import com.google.android.material.appbar.MaterialToolbar

/** The user agreement ("my_name" = "agreement") or the privacy policy (any other value). */
class PrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)
        // A missing extra compares unequal, so the privacy policy is the default.
        val agreement = intent.getStringExtra("my_name") == "agreement"
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setTitle(if (agreement) R.string.agreement_name else R.string.privacy_name)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(14, this))
        findViewById<TextView>(R.id.privacy_text).text =
            HtmlUtils.fromHtml(getString(if (agreement) R.string.agreement_content else R.string.privacy_content))
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}

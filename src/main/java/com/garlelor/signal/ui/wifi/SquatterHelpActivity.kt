package com.garlelor.signal.ui.wifi

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.ClickDispatcher
import com.garlelor.signal.databinding.ActivitySquatterHelpBinding

/** What the LAN device list shows and how to use it, from its help menu. */
class SquatterHelpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySquatterHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(LAN_HELP, this))
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0

        /** ClickDispatcher's kind for this screen's back button, which its default branch serves. */
        const val LAN_HELP = 29
    }
}

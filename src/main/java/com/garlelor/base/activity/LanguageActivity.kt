/*
 * Builds the language list once in onCreate and hands it to a single-type adapter. Each change of
 * the search text runs filter, which resubmits that list or a subset of it and keeps searching in
 * step. A tap runs choose, which sets LanguageUtil and AppCompat's per-app locales and then
 * finishes.
 */
package com.garlelor.base.activity

import android.os.Bundle
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import app.device.ItemDelegate
import app.language.LanguageItem
import app.ui.ActionHandler
import app.ui.ClickDispatcher
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.garlelor.base.utils.LanguageUtil
import com.garlelor.signal.R
import java.util.Locale

/**
 * The app's languages, following the system first, each named in itself; the search narrows the
 * list by name or tag, and back clears an open search before it closes the screen. A tap applies
 * the language through AppCompat's per-app locales, which keeps it, and through LanguageUtil.
 */
class LanguageActivity : AppCompatActivity() {
    /**
     * True while the search box holds a non-empty query.
     */
    @JvmField var searching = false
    @JvmField var searchView: SearchView? = null
    private lateinit var languages: List<LanguageItem>

    @Suppress("UNCHECKED_CAST")
    val adapter = object : BaseMultiItemAdapter<LanguageItem>() {}.apply {
        // Every row is view type 3, the only one registered, so all languages share one delegate.
        addItemType(3, ItemDelegate(3) as BaseMultiItemAdapter.OnMultiItemAdapterListener<LanguageItem, *>)
        onItemViewType { _, _ -> 3 }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener(ClickDispatcher(13, this))
        onBackPressedDispatcher.addCallback(this) { ActionHandler(7, this@LanguageActivity).invoke(this) }
        // The system entry leads with an empty tag, which choose reads as following the system.
        languages = listOf(LanguageItem("", getString(R.string.language_system))) +
            resources.getStringArray(R.array.language_tags).map { tag ->
                val locale = Locale.forLanguageTag(tag)
                // Each language is named in its own locale and title-cased by it, so "fr" shows as
                // "Français".
                LanguageItem(tag, locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) })
            }
        adapter.isStateViewEnable = true
        // Shown instead of the rows when a filter matches nothing.
        adapter.stateView = TextView(this).apply { setText(R.string.no_data) }
        adapter.submitList(languages)
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let { choose(it) } }
        findViewById<RecyclerView>(R.id.language_list).adapter = adapter
        searchView = findViewById<SearchView>(R.id.language_search).apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submission to the SearchView; filtering already follows
                // each keystroke.
                override fun onQueryTextSubmit(query: String?) = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    filter(newText)
                    return true
                }
            })
        }
    }

    /** The languages whose name or tag holds the query; all of them for none. */
    fun filter(query: String?) {
        searching = !query.isNullOrEmpty()
        // Case is ignored for both name and tag. The system entry's empty tag never matches a
        // query, so that entry stays only when its name matches.
        adapter.submitList(if (query.isNullOrEmpty()) languages else languages.filter {
            it.displayName.contains(query, ignoreCase = true) || it.tag.contains(query, ignoreCase = true)
        })
    }

    private fun choose(item: LanguageItem) {
        // For the system entry the list is empty, so locales[0] is null and LanguageUtil's choice
        // is cleared.
        val locales = if (item.tag.isEmpty()) LocaleListCompat.getEmptyLocaleList() else LocaleListCompat.forLanguageTags(item.tag)
        LanguageUtil.locale = locales[0]
        AppCompatDelegate.setApplicationLocales(locales)
        finish()
    }

    companion object {
        @JvmField
        var DEFAULT_FLAG = 0
    }
}

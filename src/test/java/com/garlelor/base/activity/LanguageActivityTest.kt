/*
 * Opens the language screen from the main screen's drawer and checks its search filter, its back
 * handling and what picking a language sets. The After step resets AppCompat's application locales
 * to the empty list and clears LanguageUtil.locale. Later tests then follow the system language
 * again.
 */
package com.garlelor.base.activity

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import com.garlelor.base.utils.LanguageUtil
import com.garlelor.signal.AppStart
import com.garlelor.signal.R
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/** The language screen from the main screen's drawer. */
@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    @After
    fun followTheSystemAgain() {
        AppStart.closeAll()
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        LanguageUtil.locale = null
    }

    private fun open(): LanguageActivity {
        val main = AppStart.mainOnTab(R.id.navigation_other)
        // The drawer item only queues an intent, and the screen is built from that queued intent.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_language, 0)
        return AppStart.start(Robolectric.buildActivity(LanguageActivity::class.java, shadowOf(main).nextStartedActivity))
    }

    private fun LanguageActivity.tap(name: String) {
        val list = findViewById<RecyclerView>(R.id.language_list)
        // Measuring and laying out the list first creates the row views that
        // findViewHolderForAdapterPosition looks up, and the 5000-pixel height gives room for the
        // rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        list.findViewHolderForAdapterPosition(adapter.items.indexOfFirst { it.displayName == name })!!.itemView.performClick()
    }

    @Test
    fun searchNarrowsTheListAndBackClearsItFirst() {
        val screen = open()
        // 13 is the full list, which the first back press must bring back.
        assertEquals(13, screen.adapter.items.size)
        val search = screen.findViewById<SearchView>(R.id.language_search)
        search.setQuery("fran", false)
        assertEquals(listOf("Français"), screen.adapter.items.map { it.displayName })
        search.setQuery("zz", false)
        assertTrue(screen.adapter.items.isEmpty())

        // The first back press clears the search and keeps the screen open, and only the second
        // one closes it.
        screen.onBackPressedDispatcher.onBackPressed()
        assertEquals(13, screen.adapter.items.size)
        assertFalse(screen.isFinishing)
        screen.onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun twoLanguagesChosenInTurnAreAppliedAndKept() {
        val first = open()
        // A tap closes the screen and sets both the AppCompat locale list and LanguageUtil.locale.
        first.tap("Deutsch")
        assertTrue(first.isFinishing)
        assertEquals("de", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(Locale.GERMAN, LanguageUtil.locale)

        val second = open()
        // A second choice replaces the first one in both places.
        second.tap("日本語")
        assertEquals("ja", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(Locale.JAPANESE, LanguageUtil.locale)
    }
}

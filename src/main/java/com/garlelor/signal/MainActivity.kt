/*
 * Builds the main screen in onCreate, where all the wiring is done. The layout is inflated, the
 * toolbar is made the action bar, and a drawer toggle is hooked to it. The NavController is taken
 * from the nav host fragment and shared by the bottom bar and a destination listener: the bar
 * drives navigation, and the listener writes the title and checked tab back. Back presses go to an
 * ActionHandler, and each drawer item opens an activity or dialog and then closes the drawer.
 */
package com.garlelor.signal

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import app.common.ShareManager
import app.ui.ActionHandler
import com.garlelor.ads.AdsMainActivity
import com.garlelor.ads.util.RatingUsListener
import com.garlelor.base.activity.LanguageActivity
import com.garlelor.base.activity.SuggestActivity
import com.garlelor.base.activity.PrivacyActivity
import com.garlelor.base.beans.CustomDialogBean
import com.garlelor.base.dialog.CustomDialog
import com.garlelor.base.dialog.ModeSelectFragment
import com.garlelor.signal.ad.FreeAdActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

/** The main screen: the tabs under a toolbar, bottom navigation and a drawer of the app's pages. */
class MainActivity : AdsMainActivity() {
    /**
     * Both are assigned in onCreate; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    lateinit var drawerLayout: DrawerLayout

    /** Set by the first back press; a second one within two seconds leaves the app. */
    @JvmField
    var backPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = findViewById(R.id.drawer_layout)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        // The toolbar must be the support action bar before the toggle is built, so the toggle's
        // icon and the title set by the destination listener appear on it.
        setSupportActionBar(toolbar)
        // The two strings are the accessibility descriptions the toggle announces when the drawer
        // opens and closes.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer)
        // As a drawer listener, the toggle animates its icon with the drawer's slide.
        drawerLayout.addDrawerListener(toggle)
        // Matches the icon to the drawer's current state, for example when the drawer was restored
        // open.
        toggle.syncState()

        // Throws ClassCastException if the container holds any fragment other than a
        // NavHostFragment.
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        navController = navHost.navController
        val bottomNav = findViewById<BottomNavigationView>(R.id.bottom_nav)
        // A tab keeps its state when the user leaves it and comes back.
        bottomNav.setOnItemSelectedListener { item ->
            navController.navigate(item.itemId, null, navOptions {
                // Menu item ids must equal destination ids. popUpTo the start destination with
                // saveState stores the back stack of the tab being left. restoreState brings back
                // the saved stack of the tab chosen, and launchSingleTop avoids stacking a second
                // copy of a destination already on top.
                launchSingleTop = true
                restoreState = true
                popUpTo(navController.graph.startDestinationId) { saveState = true }
            })
            // Returning true marks the tapped item as selected.
            true
        }
        // Also runs for navigation not started by the bar. findItem returns null for destinations
        // with no tab, so the checked tab then stays as it was.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            supportActionBar?.title = destination.label
            bottomNav.menu.findItem(destination.id)?.isChecked = true
        }
        // The callback is tied to this activity's lifecycle; inside the lambda, this is the
        // OnBackPressedCallback, which is handed to ActionHandler along with the activity.
        onBackPressedDispatcher.addCallback(this) { ActionHandler(0, this@MainActivity).invoke(this) }
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_free_ad -> startActivity(Intent(this, FreeAdActivity::class.java))
                R.id.nav_mode -> ModeSelectFragment().show(supportFragmentManager, "mode_select")
                R.id.nav_language -> startActivity(Intent(this, LanguageActivity::class.java))
                R.id.nav_feedback -> startActivity(Intent(this, SuggestActivity::class.java))
                R.id.nav_rate -> {
                    val rateUs = CustomDialogBean(getString(R.string.rate_us), getString(R.string.rate_us_message))
                    CustomDialog().apply {
                        bean = rateUs
                        listener = RatingUsListener(this@MainActivity)
                    }.show(supportFragmentManager, "custom_dialog")
                }
                R.id.nav_share -> ShareManager().show(supportFragmentManager, "share_manager")
                // Both items open the same screen; the my_name extra carries "agreement" or
                // "privacy" according to the item tapped.
                R.id.nav_agreement, R.id.nav_privacy -> startActivity(
                    Intent(this, PrivacyActivity::class.java)
                        .putExtra("my_name", if (item.itemId == R.id.nav_agreement) "agreement" else "privacy")
                )
            }
            // Runs for every item, including ids with no branch, which only close the drawer.
            drawerLayout.closeDrawers()
            true
        }
    }
}

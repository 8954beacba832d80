/*
 * Asks for READ_PHONE_STATE when the view is created if it is missing. It then builds the pages in
 * showPages, either at once or when the permission answer arrives, granted or not. showPages reads
 * the active subscriptions, gives each one a FragmentMobile page in a ViewPager2 and links a
 * TabLayout to the pager.
 */
package com.garlelor.signal.ui.phone

import android.Manifest
import android.os.Bundle
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garlelor.base.utils.PermissionUtil
import com.garlelor.signal.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The phone tab: one FragmentMobile page per active SIM. Without READ_PHONE_STATE, or with no
 * active SIM, there is one page for the default subscription.
 */
class PhoneFragment : Fragment() {
    /**
     * Registered as a field initializer, since an activity-result launcher must be registered
     * before the fragment is created. A refusal still builds pages, just the single default one.
     */
    private val phoneStateLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { showPages() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_phone, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            showPages()
        } else {
            phoneStateLauncher.launch(Manifest.permission.READ_PHONE_STATE)
        }
    }

    private fun showPages() {
        // The permission answer can arrive after the view is gone, in which case nothing is built.
        val root = view ?: return
        val subscriptions = activeSubscriptions()
        val pager = root.findViewById<ViewPager2>(R.id.view_pager)
        val adapter = NetWorkViewPageAdapter(this)
        if (subscriptions.isEmpty()) {
            adapter.fragments.add(FragmentMobile())
        } else {
            subscriptions.forEach {
                // Each page receives its SubscriptionInfo under the "param1" key.
                adapter.fragments.add(FragmentMobile().apply { arguments = bundleOf("param1" to it) })
            }
        }
        pager.adapter = adapter
        val tabs = root.findViewById<TabLayout>(R.id.tab_layout)
        // Tabs only appear for two or more SIMs; with one SIM or none there is a single page and
        // no tab strip.
        tabs.visibility = if (subscriptions.size > 1) View.VISIBLE else View.GONE
        TabLayoutMediator(tabs, pager) { tab, position ->
            tab.text = subscriptions.getOrNull(position)?.displayName ?: getString(R.string.sim)
        }.attach()
    }

    private fun activeSubscriptions(): List<SubscriptionInfo> {
        // Checked again because showPages also runs after a refusal; without the permission the
        // list is empty.
        if (!PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) return emptyList()
        val manager = context?.getSystemService(SubscriptionManager::class.java) ?: return emptyList()
        return manager.activeSubscriptionInfoList.orEmpty()
    }
}

/*
 * Shows Wi-Fi scan results as rows of the wifi_item layout through BaseQuickAdapter.
 * onCreateViewHolder builds each row, and onBindViewHolder fills in the SSID, an encryption label
 * and a signal icon. The label and the icon are each worked out on their own from the same
 * uppercased capabilities string, and each checks it in a different order. The icon is chosen from
 * the result's level in dBm.
 */
package com.garlelor.signal.ui.wifi

import android.content.Context
import android.net.wifi.ScanResult
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.garlelor.signal.R
import java.util.Locale

class WifiItemAdapter : BaseQuickAdapter<ScanResult, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ScanResult?
    ) {
        // A null item returns early, so a recycled row keeps the text and icon it showed before.
        if (item == null) return
        holder.setText(R.id.wifi_ssid, item.SSID)
        // A null or empty SSID shows the hidden-network label in the encryption field instead.
        if (item.SSID.isNullOrEmpty()) {
            holder.setText(
                R.id.wifi_encryption,
                context.getString(R.string.wifi_ssid_hidden)
            )
        } else {
            var encryptionType: String
            // Locale.ENGLISH keeps the uppercasing the same on every device locale, so the
            // substring checks below don't depend on it.
            val capabilities = item.capabilities?.uppercase(Locale.ENGLISH)

            if (capabilities == null) {
                encryptionType = "未知"
            } else {

                // WPS only adds a suffix and is checked apart from the cipher branches, so
                // "[WPA2-PSK-CCMP][WPS][ESS]" becomes "加密WPA/WPA2(可使用WPS)".
                val hasWps = capabilities.contains("WPS")
                val wpsSuffix = if (hasWps) "(可使用WPS)" else ""

                // The first matching branch wins, and any string containing "WPA2" also contains
                // "WPA", so it gets the WPA/WPA2 label. "[RSN-SAE-CCMP][ESS]" has no WPA, WEP or
                // WPA2, so it reaches the SAE branch and becomes "加密WPA3".
                encryptionType = when {
                    // WPA (可能包括WPA或WPA2)
                    capabilities.contains("WPA") -> {
                        if (capabilities.contains("WPA2")) {
                            "加密WPA/WPA2$wpsSuffix"
                        } else {
                            "加密WPA$wpsSuffix"
                        }
                    }

                    // WEP加密
                    capabilities.contains("WEP") -> "加密WEP$wpsSuffix"

                    // WPA2加密（可能单独出现）
                    capabilities.contains("WPA2") -> "加密WPA2$wpsSuffix"

                    // WPA3加密（仅SAE）
                    capabilities.contains("SAE") -> "加密WPA3$wpsSuffix"

                    // 开放网络
                    else -> "开放$wpsSuffix"
                }
            }

            // 直接设置文本
            holder.setText(R.id.wifi_encryption, encryptionType)
        }

        // The level is negative dBm and is bucketed the same way in every branch: below -90 gives
        // icon 0, -90 to -71 gives icon 1, -70 to -41 gives icon 2, and -40 or higher gives icon
        // 3. For example, -75 gives icon_1.
        val level = item.level
        // Every branch but the last picks a lock icon. Only strings with none of WPA, SAE, WPA2 or
        // WEP get the plain icons, so an open network at -50 shows wifi_signal_icon_2.
        val capabilities: String? = item.capabilities?.uppercase(Locale.ENGLISH)
        // 未知加密方式时按加密网络显示
        val drawableResId = if (capabilities == null || capabilities.contains("WPA") ||
            capabilities.contains("SAE")
        ) {
            when {
                level < -90 -> R.drawable.wifi_lock_signal_icon_0
                level < -70 -> R.drawable.wifi_lock_signal_icon_1
                level < -40 -> R.drawable.wifi_lock_signal_icon_2
                else -> R.drawable.wifi_lock_signal_icon_3
            }
        } else if (capabilities.contains("WPA2")) {
            when {
                level < -90 -> R.drawable.wifi_lock_signal_icon_0
                level < -70 -> R.drawable.wifi_lock_signal_icon_1
                level < -40 -> R.drawable.wifi_lock_signal_icon_2
                else -> R.drawable.wifi_lock_signal_icon_3
            }
        } else if (capabilities.contains("WEP")) {
            when {
                level < -90 -> R.drawable.wifi_lock_signal_icon_0
                level < -70 -> R.drawable.wifi_lock_signal_icon_1
                level < -40 -> R.drawable.wifi_lock_signal_icon_2
                else -> R.drawable.wifi_lock_signal_icon_3
            }
        } else {
            when {
                level < -90 -> R.drawable.wifi_signal_icon_0
                level < -70 -> R.drawable.wifi_signal_icon_1
                level < -40 -> R.drawable.wifi_signal_icon_2
                else -> R.drawable.wifi_signal_icon_3
            }
        }
        // The icon is set on every bind, so a recycled row never keeps the previous item's icon.
        holder.setImageResource(R.id.wifi_signal_level, drawableResId)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every viewType maps to the same wifi_item layout.
        return QuickViewHolder(R.layout.wifi_item, parent)
    }

}

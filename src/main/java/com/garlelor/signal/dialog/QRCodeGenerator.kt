package com.garlelor.signal.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.net.wifi.WifiInfo
import android.os.Build
import android.widget.ImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * The QR code of a network in the form phones' cameras read (WIFI:T:…;S:…;;), in a dialog. The
 * password is not known to the app, so the code names the network and its security only.
 */
object QRCodeGenerator {
    private const val SIZE = 512

    fun getQRCodeDialog(activity: Activity, wifiInfo: WifiInfo): Dialog {
        val security = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            when (wifiInfo.currentSecurityType) {
                WifiInfo.SECURITY_TYPE_OPEN, WifiInfo.SECURITY_TYPE_OWE -> "nopass"
                WifiInfo.SECURITY_TYPE_WEP -> "WEP"
                else -> "WPA"
            }
        } else "WPA"
        return dialog(activity, wifiInfo.ssid?.removeSurrounding("\""), security)
    }

    fun getQRCodeDialog(activity: Activity, ssid: String?, bssid: String?, capabilities: String?): Dialog {
        val caps = capabilities.orEmpty()
        val security = when {
            caps.contains("WEP") -> "WEP"
            caps.contains("WPA") || caps.contains("RSN") || caps.contains("SAE") || caps.contains("PSK") -> "WPA"
            else -> "nopass"
        }
        return dialog(activity, ssid, security)
    }

    /** The text the code holds; the characters that the form reserves are escaped. */
    fun wifiText(ssid: String?, security: String): String {
        val escaped = ssid.orEmpty().replace(Regex("""([\\;,:"])"""), """\\$1""")
        return "WIFI:T:$security;S:$escaped;;"
    }

    private fun dialog(activity: Activity, ssid: String?, security: String): Dialog {
        val matrix = QRCodeWriter().encode(wifiText(ssid, security), BarcodeFormat.QR_CODE, SIZE, SIZE)
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        for (x in 0 until SIZE) {
            for (y in 0 until SIZE) {
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        val image = ImageView(activity).apply { setImageBitmap(bitmap) }
        return MaterialAlertDialogBuilder(activity).setTitle(ssid).setView(image).create()
    }
}

/*
 * A singleton that shows a one-off PopupWindow with tip text next to an anchor view. It returns
 * early for a null context or empty text. The label is the text alone, or "modName:text" when
 * modName is not empty, and tapping it goes to PopupClickListener with code 1. The screen height
 * is read on the first call and kept in the object for every later call.
 */
package com.garlelor.base.dialog

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.garlelor.base.R

object PopupWindowUtil {

    /**
     * Zero means not read yet. Once set, it is never refreshed, so later calls reuse the height
     * from the first call.
     */
    private var screenHeight = 0

    // 在view下方显示文本弹窗，下方空间不足时显示在view上方
    fun showPopup(context: Context?, view: View, modName: String?, text: String?) {
        if (null == context || text.isNullOrEmpty()) {
            return
        }
        val popupWindow = PopupWindow()
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_tip, null)
        popupWindow.contentView = contentView
        val tvUnUseApp = contentView.findViewById<TextView?>(R.id.tvUnUseApp)
        // For example, modName "A" and text "B" give "A:B", while an empty modName gives just "B".
        tvUnUseApp?.text = if (modName.isNullOrEmpty()) text else String.format("%s:%s", modName, text)
        tvUnUseApp?.setOnClickListener(PopupClickListener(popupWindow, context, text, modName, 1))
        //popupWindow显示区域外触摸时关闭
        //控制popupwindow点击屏幕其他地方消失
        popupWindow.isOutsideTouchable = true
        popupWindow.isAttachedInDecor = true
        // The popup does not take focus, so the window under it keeps receiving key input.
        popupWindow.isFocusable = false

        // 设置popupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        if (screenHeight == 0) {
            screenHeight = context.resources.displayMetrics.heightPixels
        }
        // The popup drops below the view only if twice the view's height still fits below its top.
        // For example, with a screen height of 2000, a top of 1500 and a height of 300, the sum
        // 2100 is not below 2000. The popup is then placed with its top at y 1500 − 300 − 20 =
        // 1180.
        if (location[1] + view.height * 2 < screenHeight) {
            popupWindow.showAsDropDown(view, 0, 10)
        } else {
            popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - view.height - 20)
        }
    }

    interface PopupWindowClick {
    }
}

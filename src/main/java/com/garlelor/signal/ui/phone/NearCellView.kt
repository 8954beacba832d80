/*
 * A MaterialCardView with the two standard view constructors, so it can be built from code or from
 * XML, plus setters that take CellInfoBean records and a nullable Location.
 */
package com.garlelor.signal.ui.phone

import android.content.Context
import android.location.Location
import android.util.AttributeSet

import com.google.android.material.card.MaterialCardView
import com.garlelor.signal.db.CellInfoBean

class NearCellView : MaterialCardView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setCellInfoBeans(cellInfoBeans: List<CellInfoBean>) {
    }

    fun setLocation(location: Location?) {
    }
}

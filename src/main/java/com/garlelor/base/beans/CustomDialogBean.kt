package com.garlelor.base.beans

/** The texts of a CustomDialog; a null button text keeps the default. */
class CustomDialogBean(
    var title: String? = null,
    var message: String? = null,
    var confirmText: String? = null,
    var cancelText: String? = null,
)

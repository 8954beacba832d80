/*
 * Declares DeleteTipUtil with only a nested DeleteCallback interface that has no methods.
 */
package com.garlelor.base.tip

class DeleteTipUtil {
    interface DeleteCallback
}

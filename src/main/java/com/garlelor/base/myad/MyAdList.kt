/*
 * Declares MyAdList, whose companion object runs an initializer block when first loaded.
 */
package com.garlelor.base.myad

class MyAdList {
    companion object {
        init {
            ArrayList<MyAdBean>()
        }
    }
}

/*
 * Declares MakePdf with an empty companion object and no other members.
 */
package com.garlelor.base.pdf

class MakePdf {
    companion object
}

/*
 * Declares MyAdBean as a class with no fields or methods of its own.
 */
package com.garlelor.base.myad

class MyAdBean {
}

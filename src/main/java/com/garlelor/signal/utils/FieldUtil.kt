/*
 * Declares an empty class that has no members, state or behaviour.
 */
package com.garlelor.signal.utils

class FieldUtil

package com.garlelor.signal.utils

/**
 * Body-less class. It defines no members and holds no state.
 */
class DewPointUtil

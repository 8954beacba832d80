/*
 * Declares an empty class with no members or behavior.
 */
package com.garlelor.ads.util

class RatingUtil

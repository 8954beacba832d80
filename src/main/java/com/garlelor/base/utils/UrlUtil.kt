/*
 * Keeps a private pattern that captures the scheme and host prefix of an http or https URL.
 */
package com.garlelor.base.utils

import java.util.regex.Pattern

object UrlUtil {

    private val BASE_URL_PATTERN = Pattern.compile("^(https?://[^/?#]+)")

}

package com.garlelor.base.pdf

/**
 * Has no members, so every instance is interchangeable and stateless.
 */
class PdfHeader {
}

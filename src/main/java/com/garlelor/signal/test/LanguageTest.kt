/*
 * Declares an empty class with no members, state or behavior.
 */
package com.garlelor.signal.test

class LanguageTest

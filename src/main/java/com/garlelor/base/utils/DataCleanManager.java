/*
 * Declares DataCleanManager, a public class with no fields, constructors or methods.
 */
package com.garlelor.base.utils;

public class DataCleanManager {
}

/*
 * Abstract AppCompatActivity with no members of its own, for subclasses to extend.
 */
package com.garlelor.ads

import androidx.appcompat.app.AppCompatActivity

abstract class AdsMainActivity : AppCompatActivity()

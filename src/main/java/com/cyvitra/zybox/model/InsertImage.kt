/*
 * Pairs an on/off flag with a description string; equality compares both values.
 */
package com.cyvitra.zybox.model

data class InsertImage(val enable: Boolean, val desc: String)

/*
 * Pairs a title with a url string, and equality compares both fields.
 */
package com.cyvitra.zybox.model

data class ProtocolBean(val title: String, val url: String)

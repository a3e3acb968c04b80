/*
 * Carries a tab index plus a projectId that defaults to zero when omitted.
 */
package com.cyvitra.zybox.model

data class ChangeTabEvent(val index: Int, val projectId: Int = 0)

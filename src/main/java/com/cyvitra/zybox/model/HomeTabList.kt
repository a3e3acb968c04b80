/*
 * Wraps one read-only list of HomeTabModel entries in the field tabs.
 */
package com.cyvitra.zybox.model

data class HomeTabList(
    val tabs: List<HomeTabModel>
)

/*
 * Runs a block only when a Boolean is true (yes) or false (no).
 */
package com.cyvitra.zybox.ktx

inline fun Boolean.yes(block: (Boolean) -> Unit) {
    if (this) block(this)
}

inline fun Boolean.no(block: (Boolean) -> Unit) {
    if (this.not()) block(this)
}

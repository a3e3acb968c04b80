// Stand-in for the library com.angcyo.tablayout (DslTabLayout): a small working replacement written from the app's calls.
package com.angcyo.tablayout

/** The selection state of a [DslTabLayout]. */
class DslSelector {
    /** The selected indexes (one at most here). */
    val selectorIndexList: MutableList<Int> = ArrayList()

    /** The selected index, -1 when none. */
    val dslSelectIndex: Int get() = selectorIndexList.firstOrNull() ?: -1
}

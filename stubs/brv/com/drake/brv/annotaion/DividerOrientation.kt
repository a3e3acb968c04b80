// Stand-in for the library com.drake.brv (BRV): a small working replacement written from the app's calls.
package com.drake.brv.annotaion

/** Where a divider goes: between rows (HORIZONTAL), between columns (VERTICAL) or both (GRID). */
enum class DividerOrientation { VERTICAL, HORIZONTAL, GRID }

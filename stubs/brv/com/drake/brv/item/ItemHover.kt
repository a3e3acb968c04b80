// Stand-in for the library com.drake.brv (BRV): a small working replacement written from the app's calls.
package com.drake.brv.item

/** A model whose row may hover (stick to the top) while the list scrolls. */
interface ItemHover {
    var itemHover: Boolean
}

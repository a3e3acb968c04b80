// Stand-in for the library com.drake.statelayout (StateLayout): a small working replacement written from the app's calls.
package com.drake.statelayout

/** The state a [StateLayout] shows. */
enum class Status { LOADING, EMPTY, ERROR, CONTENT }

/*
 * Sealed set of five singleton states, so when-matching needs no else.
 */
package com.cyvitra.zybox.model

sealed class AppState {
    object Update : AppState()
    object Start : AppState()
    object Download : AppState()
    object Downloading : AppState()
    object Install : AppState()
}

package com.cyvitra.zybox.ktx

/**
 * The number with two decimals, rounded down, as getTwoDigits gives it.
 */
val Double.twoDigits: String
    get() = getTwoDigits(this)

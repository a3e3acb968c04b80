/*
 * Carries a single read-only isAgree flag as the privacy state.
 */
package com.cyvitra.zybox.model

data class PrivacyState(
    val isAgree: Boolean
)

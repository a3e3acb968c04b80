/*
 * Immutable value that holds an operation's integer type, its integer icon and its display name.
 */
package com.cyvitra.zybox.yunphone.model

data class CloudMoreOperationModel(val type: Int, val icon: Int, val name: String)

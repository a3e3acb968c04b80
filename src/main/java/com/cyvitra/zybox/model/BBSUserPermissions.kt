/*
 * Groups the CreateThread and InsertImage records into one immutable value.
 */
package com.cyvitra.zybox.model

data class BBSUserPermissions(
    val createThread: CreateThread,
    val insertImage: InsertImage,
)

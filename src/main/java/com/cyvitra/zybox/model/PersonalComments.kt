/*
 * Wraps one page of personal comment items in a single list.
 */
package com.cyvitra.zybox.model

data class PersonalComments(
    var pageData: List<PersonalCommentItem>
)

/*
 * Wraps a list of FansInfo; both the list and pageData stay mutable.
 */
package com.cyvitra.zybox.model

data class MyFans(var pageData: ArrayList<FansInfo>)

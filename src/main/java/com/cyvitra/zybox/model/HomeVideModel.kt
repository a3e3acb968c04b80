/*
 * Groups the home video section's authors, lives and tags into one read-only value.
 */
package com.cyvitra.zybox.model

data class HomeVideModel(val authors: List<HomeVideAuthorModel>,
                         val lives: List<HomeVideLiveModel>,
                         val tags: List<HomeVideTagModel>){
}

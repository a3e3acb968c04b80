/*
 * Gson data holder for a list of FlowItem entries. Items can also be built directly with the
 * five-argument constructor, which sets isRight, a flag with no JSON annotation.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommentFlow{
    @SerializedName("list")
    @Expose
    val list: ArrayList<FlowItem> = ArrayList()

    class FlowItem {
       @SerializedName("content")
       @Expose
       var content: String = ""

       @SerializedName("uid")
       @Expose
       var uId: Int = 0

       @SerializedName("id")
       @Expose
       var id: Int = 0

       @SerializedName("avatar")
       @Expose
       var avatar: String = ""

       // This has no Expose annotation, so a Gson built to require Expose never reads or writes
       // it. It stays false unless set in code.
       var isRight:Boolean = false

        constructor()
        // Chaining to this() runs the field initializers first, then the assignments below
        // overwrite them.
        constructor(uId: Int, content: String, id: Int, avatar: String, isRight: Boolean) : this() {
            this.uId = uId
            this.content = content
            this.id = id
            this.avatar = avatar
            this.isRight = isRight
        }

        override fun toString(): String {
            return "FlowItem(uId=$uId, content='$content', id=$id, avatar='$avatar', isRight=$isRight)"
        }


    }
}

/*
 * Gson mapping for a comment listing: the user's own and hot comments arrive as arrays of
 * top-level comments, and newer comments as a counted list. Each top-level comment carries the
 * shared Item fields plus a nested, counted page of replies, and each reply also names the user it
 * answers. Every property has a default, so when Gson builds the object through its no-arg
 * constructor, keys missing from the JSON keep these values.
 */
package com.zenvono.game.data.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommentList {

    @Expose
    @SerializedName("my_comment")
    var myComment = arrayOf<Merge>()
    @Expose
    @SerializedName("hot_comment")
    var hotComment = arrayOf<Merge>()
    @Expose
    @SerializedName("new_comment")
    var newComment = NewComment()

    /**
     * Fields shared by top-level comments and replies; it is open so both subclasses inherit the
     * same JSON keys.
     */
    open class Item {
        @Expose
        @SerializedName("comment_comment_id")
        var ccid = 0
        @Expose
        @SerializedName("comment_id")
        var cid = 0
        @Expose
        @SerializedName("data_id")
        var dataId = 0
        @Expose
        @SerializedName("id")
        var id = 0
        @Expose
        @SerializedName("is_like")
        var like = 0
        @Expose
        @SerializedName("like_count")
        var likeCount = 0
        @Expose
        @SerializedName("create_ts")
        var publishTime = 0L
        @Expose
        @SerializedName("uid")
        var uid = 0
        @Expose
        @SerializedName("type")
        var type = ""
        @Expose
        @SerializedName("content")
        var content = ""
        @Expose
        @SerializedName("avatar")
        var avatar = ""
        @Expose
        @SerializedName("nickname")
        var nickname = ""
        // Defaults to 1, not 0, when the key is absent.
        @Expose
        @SerializedName("vip")
        var vip = 1
    }

    /**
     * A reply: all Item fields plus the uid and nickname of the user being replied to.
     */
    class ChildItem: Item() {
        @Expose
        @SerializedName("reply_to_user")
        val replyUserInfo = ReplyUserInfo()

        class ReplyUserInfo {
            @Expose
            @SerializedName("uid")
            var uid = 0

            @Expose
            @SerializedName("nickname")
            var nickname = ""
        }
    }

    /**
     * A top-level comment, with its replies nested under child_comment.
     */
    class Merge: Item() {
        @Expose
        @SerializedName("child_comment")
        var childComment = ChildComment()
    }

    /**
     * Embedded replies; total is read separately from list, so nothing here keeps the two equal in
     * size.
     */
    class ChildComment {
        @Expose
        @SerializedName("total")
        var total = 0L
        @Expose
        @SerializedName("list")
        var list = arrayListOf<ChildItem>()
    }

    /**
     * Same keys as ChildComment but backed by a fixed array; nothing in this class refers to it.
     */
    class ChildCommentList {
        @Expose
        @SerializedName("total")
        var total = 0L
        @Expose
        @SerializedName("list")
        var list = arrayOf<ChildItem>()
    }

    class NewComment {
        @Expose
        @SerializedName("total")
        var total = 0L
        @Expose
        @SerializedName("list")
        var list = arrayListOf<Merge>()
    }


}

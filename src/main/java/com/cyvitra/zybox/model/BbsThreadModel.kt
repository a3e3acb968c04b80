/*
 * Describes the shape of a page of forum threads, built with Gson field mapping from the imported
 * SerializedName annotation. Each BbsThreadItem bundles the viewer's permissions (Ability), body
 * text, tags, author, group, location and counters, and can nest another item through threadExt.
 * Fields declared var, such as counts, like, favorite, follow, stick, hot, sink and essence flags,
 * can be changed on an existing instance, while val fields stay as constructed.
 */
package com.cyvitra.zybox.model

import com.google.gson.annotations.SerializedName

/**
 * pageData defaults to an empty list, so a model built without arguments holds no items rather
 * than null.
 */
data class BbsThreadModel(val pageData:ArrayList<BbsThreadItem> = ArrayList())
{
    /**
     * Per-thread permission flags; canBottom is filled from the JSON key canSink and defaults to
     * true only when constructed in Kotlin without that argument.
     */
    data class Ability
    (
        val canDelete:Boolean,
        val canDownloadAttachment:Boolean,
        val canEdit:Boolean,
        var canEssence: Boolean, // 加精
        val canFreeViewPost:Boolean,
        val canReply:Boolean,
        var canStick: Boolean,// 置顶
        val canViewAttachment:Boolean,
        val canViewPost:Boolean,
        val canViewVideo:Boolean,
        var canHot: Boolean,// 热门
        @SerializedName("canSink") var canBottom: Boolean = true// 沉底
    )

    /**
     * threadExt is a nullable nested BbsThreadItem, so a null there ends the nesting. isAnonymous,
     * isStick, paid and location are typed Any (location as Any?) and accept whatever JSON type
     * arrives, so callers must check the runtime type before using them.
     */
    data class BbsThreadItem(
        val ability:Ability,
        val attachmentPrice:Int,
        val categoryId:Int , // 分类id
        val categoryName:String, // 分类名称
        val content: Content,
        val createdAt:String,
        val diffTime:String,
        val displayTag: DisplayTag,
        val freewords:Int,
        val group: Group?,
        val ip_location: IpLocation?,
        val isAnonymous:Any,// 是否匿名
        val isApproved:Int,
        val isDraft:Boolean,
        var isFavorite:Boolean,
        var isLike:Boolean,
        var isHot:Boolean,
        var isSink:Boolean,
        val isReward:Boolean,
        val isSite:Boolean,
        var isCloseReply:Boolean,
        var isStick:Any,
        val issueAt:String,
        var repostCount:Int=0,
        var likeCount:Int=0,
        var postCount:Int=0,
        val likeReward:LikeReward,
        val paid:Any,
        val parentCategoryId:Int,
        var parentCategoryIcon:String?=null,
        val parentCategoryName:String,
        val payType:Int,
        val position: Position,
        val postId:Int, //文章id
        val postedAt:String, // 发布时间
        val price:Int,
        val threadId:Int,// 主题id
        val title:String?,
        val topicId:Int,
        val updatedAt:String?,
        val user: User,
        val id:String?=null,
        val userId:Int,
        val userStickStatus:Boolean,
        val viewCount:Int,
        val location:Any?,
        val repostPostId:String,
        val repostContent:String,
        var replyCount:Int,
        var likeStatus:Boolean,
        // 关注状态
        var isFollow:Boolean=false,
        val threadExt:BbsThreadItem?
    )

    /**
     * Every field except user has a default, so an instance can be built from a User alone.
     */
    data class BbsTransferThreadDetail (
        val id:String?=null,
        val userId:String?=null,
        val threadId: String? =null, //主题id
        val content:String?=null,
        var replyCount:Int=0,
        var likeCount:Int=0,
        val createdAt:String?=null,
        val updatedAt:String?=null,
        val isFirst:Boolean=false,
        val isComment:Boolean=false,
        var likeStatus:Boolean=false,
        val isApproved:Int=0,
        val repostCount:Int=0,
        val repostPostId:String?=null,
        val user: User,
        val followStatus:Boolean=false
    )

    /**
     * indexes is typed Any, so its structure is not fixed here; text is the non-null body string.
     */
    data class Content (
        val indexes:Any,
        val text:String
    )

    /**
     * isRedPack and isReward are typed Any, unlike the Boolean flags beside them.
     */
    data class DisplayTag (
        var isEssence: Boolean, // 是否加精
        val isPrice: Boolean,
        val isRedPack:Any,
        val isReward:Any,
        val isVote:Boolean
    )

    data class Group(
        val groupId:Int,
        val groupName: String,
        val groupIcon: String,
        val isDisplay:Boolean,
        val level:Int
    )

    /**
     * Only city is nullable; country and province are declared non-null.
     */
    data class IpLocation(
        val country: String,
        val province: String,
        val city: String?
    )

    /**
     * The three counts are var so they can be changed in place; users is an untyped list.
     */
    data class LikeReward
    (
        var likePayCount:Int,
        var postCount:Int,
        var shareCount:Int,
        val users:List<Any>
    )

    /**
     * Latitude and longitude are held as strings and need parsing before any numeric use.
     */
    data class Position (
        val address: String,
        val latitude: String,
        val location: String,
        val longitude: String
    )

    /**
     * id is a nullable String kept separately from the non-null Int userId.
     */
    data class User(
        val id:String?,
        val avatar: String,
        val fansCount:Int,
        val followCount:Int,
        val isRealName:Boolean,
        val joinedAt:String,
        val likedCount:Int,
        val nickname: String,
        val questionCount:Int,
        val signature: String,
        val threadCount:Int,
        val userId:Int,
    )

}

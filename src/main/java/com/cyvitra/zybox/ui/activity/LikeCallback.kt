/*
 * Handles the reply to a like request. The raw response is logged, then parsed into a
 * BBSApiResult. The activity's mIsTransfer flag chooses which model is updated:
 * mTransferThreadDetail (likeStatus and likeCount) or mTopicDetailModel (isLike and
 * likeReward.likePayCount). Either way, the like state is inverted locally, the count comes from
 * the server, and the bottom like label is redrawn.
 */
package com.cyvitra.zybox.ui.activity

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.BBSApiResult

class LikeCallback(private val activity: TopicDetailActivity) : HttpX.IPlainTextResult {

    override fun onResult(response: String?) {
        LogUtils.e(response)
        val result = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(response, LikeResultType().type)
        if (result.code == 0) {
            // Because data is typed Any, Gson turns the JSON object into a Map and its numbers
            // into Double. For example, {"likeCount":3} yields 3.0, which toInt() makes 3.
            val likeCount = (result.data as Map<*, *>)["likeCount"] as Double
            if (activity.mIsTransfer) {
                activity.mTransferThreadDetail?.likeStatus = !activity.mTransferThreadDetail?.likeStatus!!
                activity.mTransferThreadDetail?.likeCount = likeCount.toInt()

                activity.binding.tvLikeBottom.setCompoundDrawablesWithIntrinsicBounds(if (activity.mTransferThreadDetail?.likeStatus!!) R.drawable.icon_has_like else R.drawable.icon_like, 0, 0, 0)
                // The label gets the count only when it is positive. A count of 3 shows "赞 3",
                // while 0 shows just "赞".
                activity.binding.tvLikeBottom.text = if (activity.mTransferThreadDetail!!.likeCount!! > 0) "赞 ${activity.mTransferThreadDetail?.likeCount}" else "赞"

            } else {
                activity.mTopicDetailModel?.likeReward?.likePayCount = likeCount.toInt()
                activity.mTopicDetailModel?.isLike = !activity.mTopicDetailModel?.isLike!!
                activity.binding.tvLikeBottom.setCompoundDrawablesWithIntrinsicBounds(if (activity.mTopicDetailModel?.isLike!!) R.drawable.icon_has_like else R.drawable.icon_like, 0, 0, 0)
                // The same label rule applies here, using likePayCount from the topic model.
                activity.binding.tvLikeBottom.text = if (activity.mTopicDetailModel?.likeReward?.likePayCount!! > 0) "赞 ${activity.mTopicDetailModel?.likeReward?.likePayCount}" else "赞"
            }
        } else {
            ToastUtils.showShort(result.message)
        }
    }

    override fun onError(code: Int, message: String?) {

    }
}

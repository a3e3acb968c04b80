/*
 * Handles the reply to a collect request for a topic. The plain-text response is parsed with Gson
 * into a BBSApiResult, using the type from CollectResultType. A code of 0 counts as success. On
 * success the favourite flag on the activity's mTopicDetailModel is flipped and the collection
 * icon is redrawn. Any other code, or a transport error, shows a toast instead.
 */
package com.cyvitra.zybox.ui.activity

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.BBSApiResult

class CollectCallback(private val activity: TopicDetailActivity) : HttpX.IPlainTextResult {
    override fun onResult(response: String?) {
        val result = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(response, CollectResultType().type)
        if (result.code == 0) {
            // The new state is the local flag inverted, not a value read from the response.
            // mTopicDetailModel must already be loaded, or the !! throws.
            activity.mTopicDetailModel!!.isFavorite = !activity.mTopicDetailModel!!.isFavorite
            activity.binding.tvCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (activity.mTopicDetailModel!!.isFavorite) com.cyvitra.zybox.R.drawable.icon_topic_has_colletion else com.cyvitra.zybox.R.drawable.icon_topic_collection,
                0,
                0,
                0
            )
        } else {
            // The toast shows the message from the server.
            ToastUtils.showShort(result.message)
        }
    }

    override fun onError(code: Int, message: String?) {
        ToastUtils.showShort(message)
    }
}

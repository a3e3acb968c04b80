/*
 * Handles the combined recommend response and then always loads page 1 of the square list. On
 * success, hot users get their follow status, users already followed are dropped, and the
 * converted data becomes the prefix for requestBBSListData. On error or a non-zero code, the
 * prefix is an empty list.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.PageRefreshLayout
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSRecommendInfo
import com.cyvitra.zybox.net.HttpX

class CombineDataCallback(
    private val fragment: BBSRecommendFragment,
    private val pageRefreshLayout: PageRefreshLayout
) : HttpX.IPlainTextResult {
    /**
     * After the toast, the list still loads, just with no recommend items in front.
     */
    override fun onError(errorCode: Int, message: String) {
        ToastUtils.showShort(message)
        //异常也查询广场数据
        fragment.requestBBSListData(1, pageRefreshLayout, mutableListOf())
    }

    override fun onResult(json: String) {
        val result = GsonUtils.getGson().fromJson<BBSApiResult<BBSRecommendInfo>>(
            json,
            CombineDataResultType().type
        )
        if (result.code == 0) {
            //查询热门用户关注状态
            val userIds = result.data.hotUsers.map { item ->
                item.user_id
            }
            // The list request runs inside this callback, so it waits for the follow-status reply.
            fragment.updateFollowStatus(userIds) { followStatusList ->
                followStatusList.forEach { followStatus ->
                    for (item in result.data.hotUsers) {
                        // The follow userId is a string, so user_id is compared through
                        // toString(), and break stops at the first matching user.
                        if (followStatus.userId == item.user_id.toString()) {
                            item.isFollow = followStatus.isFollow
                            break
                        }
                    }
                }
                //过滤掉已经关注过的用户
                result.data.hotUsers = result.data.hotUsers.filter {
                    // Only users whose isFollow equals false are kept.
                    it.isFollow == false
                }
                //查询广场列表
                fragment.requestBBSListData(1, pageRefreshLayout, fragment.convertData(result.data))
            }
        } else {
            fragment.requestBBSListData(1, pageRefreshLayout, mutableListOf())
        }
    }
}

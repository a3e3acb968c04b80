/*
 * Merges a page of server threads with the local pageData and hands the result to the
 * PageRefreshLayout. Local items are grouped in threes and interleaved with the server items that
 * are not already local. Follow status is then requested for every merged item.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.PageRefreshLayout
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.net.HttpX

class ListDataCallback(
    private val pageRefreshLayout: PageRefreshLayout,
    private val pageData: List<BbsThreadModel.BbsThreadItem>,
    private val fragment: BBSRecommendFragment,
    private val index: Int,
    private val convertData: MutableList<Any>?,
    private val hasMore: Boolean,
) : HttpX.IPlainTextResult {
    override fun onError(errorCode: Int, message: String) {
        ToastUtils.showShort(message)
        // The false lambda tells the layout there is no more data to load.
        pageRefreshLayout.addData(mutableListOf<BbsThreadModel.BbsThreadItem>()) { false }
    }

    override fun onResult(json: String) {
        val result = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadModel>>(
            json,
            ListDataResultType().type
        )
        if (result.code == 0) {
            // 本地数据每 3 条分为一组
            val arr1 = arrayListOf<MutableList<BbsThreadModel.BbsThreadItem>>()
            var list = mutableListOf<BbsThreadModel.BbsThreadItem>()
            for (i in pageData.indices) {
                list.add(pageData[i])
                if (list.size >= 3) {
                    arr1.add(list)
                    list = mutableListOf<BbsThreadModel.BbsThreadItem>()
                }
            }
            if (list.size > 0) {
                arr1.add(list)
            }

            // A server item is kept only if no local item has the same threadId.
            val arr2 = arrayListOf<BbsThreadModel.BbsThreadItem>()
            result.data.pageData.forEach { serverItem ->
                val duplicates = pageData.filter { localItem ->
                    serverItem.threadId == localItem.threadId
                }
                if (duplicates.isEmpty()) {
                    arr2.add(serverItem)
                }
            }
            // With groups g0, g1, g2 and new items s0, s1, the order is g0, s0, g1, s1, g2. If
            // there are no new items, only the local groups remain. If there are no local items,
            // only the new items remain.
            val arr3 = mutableListOf<BbsThreadModel.BbsThreadItem>()
            for (i in 0 until arr2.size) {
                if (i < arr1.size) {
                    arr3.addAll(arr1[i])
                }
                // 添加当前元素
                arr3.add(arr2[i])
            }
            // 添加剩余的 arr1 元素
            if (arr1.size > arr2.size) {
                for (i in arr2.size until arr1.size) {
                    arr3.addAll(arr1[i])
                }
            }

            val userIds = arr3.map { item ->
                item.userId
            }
            // The items in arr3 are changed in place when the reply arrives, but addData below
            // does not wait for it.
            fragment.updateFollowStatus(userIds) { followStatusList ->
                followStatusList.forEach { followStatus ->
                    arr3.forEach { item ->
                        if (followStatus.userId == item.userId.toString()) {
                            item.isFollow = followStatus.isFollow
                        }
                    }
                }
            }
            // Page 1 is appended after the recommend prefix in convertData. If convertData is
            // null, addData receives null.
            if (index == 1) {
                convertData?.addAll(arr3)
                pageRefreshLayout.addData(convertData)
            } else {
                pageRefreshLayout.addData(arr3) {
                    // More pages are expected if this page returned any threads, duplicates
                    // included, or if hasMore is set.
                    result.data.pageData.isNotEmpty() || hasMore
                }
            }
        } else {
            // A non-zero code adds nothing and ends paging.
            pageRefreshLayout.addData(mutableListOf<BbsThreadModel.BbsThreadItem>()) { false }
        }
    }
}

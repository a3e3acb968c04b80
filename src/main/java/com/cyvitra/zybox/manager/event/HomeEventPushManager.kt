package com.cyvitra.zybox.manager.event

/**
 * @Description 首页相关 push
 */
object HomeEventPushManager {

    /**
     * 首页-底部导航点击push
     * @param index 索引 0首页1社区2会员中心3福利4我的
     * @param name tab名称
     */
    fun homePageBottomNavigationClick(index: Int, name: String) {
        // Both the index and the tab name are sent, so either can identify the tab.
        StatisticManager.getEventCore()
            .pushEvent(
                "home_page_bottom_navigation_click",
                hashMapOf(
                    "index" to index,
                    "name" to name
                )
            )
    }

    /**
     * 礼品领取中 push
     * @param pageType 1护肝礼品和上车礼品  2仅看他楼主房间礼包领取 3 游戏福利页面 4游戏排行榜 5游戏详情页 6爆料页 7首页置顶敬请期待 8 顶部轮播 9资源帖子页 10顶部轮播视频  11页面跳转为短剧（含轮播图、评论，点赞，分享） 12页面跳转为短剧跳转到短剧阅读页面
     * @param id 礼品的id-（type2-区分礼包id传递为-1）
     * @param name //playId — 游戏ID  （type 7类型传递为-1）
     */
    fun giftReceiveClick(pageType: Int, id: String, name: String) {
        // id and name are strings, so the -1 markers described above must be passed as the text
        // "-1".
        StatisticManager.getEventCore()
            .pushEvent(
                "gift_receive_click",
                hashMapOf(
                    "id" to id,
                    "name" to name,
                    "page_type" to pageType
                )
            )
    }

    /**
     * 首页 - 福利tab点击push
     * @param type 对应后台返回的column，首页没有的点击传递-1
     * @param url 对应column
     */
    fun welfareTabClick(type: String, url: String?) {
        // type is a string as well, so "-1" is passed for columns the home page lacks. url may be
        // null and is still sent.
        StatisticManager.getEventCore()
            .pushEvent(
                "welfare_tab_page_exposure",
                hashMapOf(
                    "type" to type,
                    "url" to url,
                )
            )
    }

    /**
     * 首页-福利页-顶部tab点击push
     * @param type 索引 0礼包1神券2幸运转盘
     */
    fun welfareFeatureTabClick(type: Int) {
        StatisticManager.getEventCore()
            .pushEvent(
                "welfare_page_top_click",
                hashMapOf(
                    "type" to type
                )
            )
    }


}

/*
 * Builds hardcoded instances of the app's model classes: top menus, a game entry, banners, gifts,
 * roles, game lists, tabs, news items, orders, coupons and score records. Each function creates a
 * new object graph on every call and keeps no state between calls, so callers need no setup and no
 * call order. Several text fields get a random six-character tail from randomSuffix, so titles and
 * names differ from one call to the next. mockPlayingWelfareMode is the only composite; it
 * assembles its result by calling four of the other builders.
 */
package com.cyvitra.zybox.util

import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.CouponModel
import com.cyvitra.zybox.model.FBList
import com.cyvitra.zybox.model.FBModel
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GameItem
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.HomeTabModel
import com.cyvitra.zybox.model.HomeTopMenu
import com.cyvitra.zybox.model.MemberScoreList
import com.cyvitra.zybox.model.MemberScoreModel
import com.cyvitra.zybox.model.OrderRecordInfo
import com.cyvitra.zybox.model.OrderRecordList
import com.cyvitra.zybox.model.PlayingWelfareMode
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.model.TrendsNewsMode
import com.cyvitra.zybox.model.VideoBannerModel
import java.util.UUID

/**
 * A Kotlin object is one lazily created instance with no fields here, so every function can be
 * called directly as MockDataUtil.name() from any thread without initialisation.
 */
object MockDataUtil {
    /**
     * Returns five menu entries that all set hide to true; only the first sets actived to 1, and
     * the rest set it to 0.
     */
    fun mockHomeTopMenu(): List<HomeTopMenu> {
        return listOf(
            HomeTopMenu(gotoType = 2, label = "畅游豆商城", iconUrl = "https://res.gamecdn.example/upload/op/20240604/a30d12d48ee3e39cd6474f54959c0e60.png", link = "https://u.shortlink.example/mall", url = "https://res.gamecdn.example/upload/op/20240604/7ebac0e297553b93ed2a306aba1b93c2.png", hide = true, actived = 1),
            HomeTopMenu(gotoType = 49, label = "下载大厅", iconUrl = "https://res.gamecdn.example/upload/op/20241231/ed7b16f52a54711ee478d4defa51074b.png", link = "https://hd.gamecdn.example/hd/double12/download.html", url = "https://res.gamecdn.example/upload/op/20241231/5acf2f4a454f2d8b2a0b0778a68d6042.png", hide = true, actived = 0),
            HomeTopMenu(gotoType = 2, label = "最新活动", iconUrl = "https://res.gamecdn.example/upload/op/20240628/0439c384f4caa234bbb3c6c6eafad8e9.png", link = "afsdk://go_activity", url = "https://res.gamecdn.example/upload/op/20240628/c0a7d4fdcb050d3de60e8684aaba58f1.png", hide = true, actived = 0),
            HomeTopMenu(gotoType = 7, label = "客服", iconUrl = "https://res.gamecdn.example/upload/op/20240927/8e88056df24a1f6045ce70bb0c2ca6fb.png", link = "https://a.shortlink.example/service", url = "https://res.gamecdn.example/upload/op/20240927/36d83d3d5b45b1652370fc4fa86a1e15.png", hide = true, actived = 0),
            HomeTopMenu(gotoType = 419, label = "福利盒子", iconUrl = "https://res.gamecdn.example/upload/op/20231124/d5659f2c39994d30e3d2ac916e3d3458.png", link = "https://s.shortlink.example/welfarebox/?scheme=afsdk%3A%2F%2Fgo_openbox%3Fdownload_url%3Dhttps%253A%252F%252Fdl.apkstore.example%252F1723629369_3954030_1001367.apk%26click_url%3Dhttps%253A%252F%252Fbox.gamebox.example%252Frelationship%252Freport%253Fclick_id%253D__CLICK_ID__%2526project_id%253D163%2526pid%253D__PID__%2526rid%253D__RID__%2526device_id%253D__DEVICE_ID__%2526app_uuid%253D__APP_UUID__%2526imei%253D__IMEI__%2526imei2%253D__IMEI2__%2526oaid%253D__OAID__%2526android_id%253D__ANDROID_ID__%2526os%253D__OS__%2526version%253D__VERSION__%2526task_id%253D3", url = "https://res.gamecdn.example/upload/op/20231124/79f72cd20330e1f19cb281b4e36c1a3d.png", hide = true, actived = 0),
        )
    }

    /**
     * Returns one game entry whose gameName ends in a fresh randomSuffix, so two calls give
     * entries with different names but the same id, aid and package.
     */
    fun mockGameEntityData(): GameEntity {
        // Two arguments here are unnamed, the 0 after sids and the image address after gifUrl, so
        // Kotlin binds them by position; adding, removing or reordering parameters in GameEntity's
        // constructor would shift them onto other fields, or fail to compile if the types no
        // longer fit.
        return GameEntity(
            id = 57,
            customSid = 29,
            packageName = "com.lsdl.dzyh.hezi",
            sids = listOf("com.shengqu.yx.zenvono2fbl", "com.cqwsydb.hz.zy", "com.cqwsydb.yb", "com.lsdl.dzyh.hezi"),
            0,
            aid = 1003029,
            androidDownUrl = "https://dl.apkstore.example/1737600290_4037317_1003029.apk",
            iosDownUrl = "",
            downloadNums = 0,
            gameName = "斗战英魂" + randomSuffix(),
            desc = "魔神主题传奇手游",
            iconUrl = "https://res.gamecdn.example/upload/op/20250211/658e601e6a38155a7c53ea64477f8ed2.gif",
            gifUrl = "https://res.gamecdn.example/upload/op/20250211/658e601e6a38155a7c53ea64477f8ed2.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
            "https://res.gamecdn.example/upload/op/20250218/d85340cc80a23fad5c4c300086732425.jpg",
            tags = listOf("魔神主题", "三职业", "自由市场"),
            rebate = "8",
            banners = emptyList(),
            welfareList = emptyList(),
            size = "",
            version = "1.0",
            fileSize = 0L,
            notice = "",
            titleImage = "https://res.gamecdn.example/upload/op/20250208/16fedc1ee88d44e1398ef8df71146167.png"
        )
    }

    /**
     * Returns two banners that share every value except the two image fields; imageThumb and image
     * hold the same address within each banner.
     */
    fun mockBannerDataList(): List<BannerModel> {
        // arrayListOf creates a mutable ArrayList, but the declared return type is List, so
        // callers only get read access unless they cast.
        return arrayListOf(
            BannerModel(
                gt = 1,
                url = "https://dl.apkstore.example/1737600290_4037317_1003029.apk",
                imageThumb = "https://res.gamecdn.example/upload/op/20250218/d85340cc80a23fad5c4c300086732425.jpg",
                image = "https://res.gamecdn.example/upload/op/20250218/d85340cc80a23fad5c4c300086732425.jpg",
                app = "android",
                packageName = "com.example.banner1",
                gid = 123,
                cid = 1024,
                link = "https://example.com/banner1",
                ver = "1.0.0"
            ),
            BannerModel(
                gt = 1,
                url = "https://dl.apkstore.example/1737600290_4037317_1003029.apk",
                imageThumb = "https://res.gamecdn.example/upload/op/20250422/e2a24ace6fd437231b84e29876f47fe9.png",
                image = "https://res.gamecdn.example/upload/op/20250422/e2a24ace6fd437231b84e29876f47fe9.png",
                app = "android",
                packageName = "com.example.banner1",
                gid = 123,
                cid = 1024,
                link = "https://example.com/banner1",
                ver = "1.0.0"
            )
        )
    }

    /**
     * Returns three gifts whose names end in a random suffix, so their displayed names change on
     * every call while the other text stays fixed.
     */
    fun mockGiftDataList(): List<GiftModel> {
        // The first gift uses named arguments; the other two are fully positional, so their ten
        // values depend on the declared order of GiftModel's constructor parameters, and changing
        // that order would move text into the wrong fields.
        return listOf(
            GiftModel(
                gid = "123456", desc = "测试礼包描述", iconUrl = "https://example.com/gift_icon.png",
                cid = 1, useless = false, name = "测试礼包"+ randomSuffix(), content = "100金币, 50钻石", progress = 1, tips = mutableListOf(), mtype = 1
            ),
            GiftModel(
                "",
                "建筑灵感*20，灵羽*10，橙色法宝灵胚*1",
                "https://res.imagestore.example/upload/op/20240930/1881926812fafb47c36cb58ab637badb.png",
                854,
                false,
                "国庆节礼包（10.1-10.7）" + randomSuffix(),
                "建筑灵感*20，灵羽*10，橙色法宝灵胚*1",
                1,
                mutableListOf(),
                1
            ),
            GiftModel("","生命5，魔法5","https://res.gamecdn.example/upload/op/20241126/d48eea303a87d08358ec2a64a164a4b2.png",393,false,"“画龙点睛”称号（盒子用户专属）"+ randomSuffix(),"生命5，魔法5",2,mutableListOf(),0)
        )
    }

    /**
     * Returns eleven roles that are equal in every argument except the name; the last eight all
     * repeat the same name, so anything that keys rows by name will see those eight as one.
     */
    fun mockRoleList(): List<RoleModel> {
        // Every argument is positional, so the mapping of the twelve values to RoleModel fields
        // depends on the constructor's parameter order alone.
        return listOf(
            RoleModel(1,30,"1234567890","战士1","30","测试服务器",10,true,"12",12,12,false),
            RoleModel(1,30,"1234567890","战士2","30","测试服务器",10,true,"12",12,12,false),
            RoleModel(1,30,"1234567890","战士3","30","测试服务器",10,true,"12",12,12,false),
            RoleModel(1,30,"1234567890","战士4","30","测试服务器",10,true,"12",12,12,false),
            RoleModel(1,30,"1234567890","战士4","30","测试服务器",10,true,"12",12,12,false),
            RoleModel(1,30,"1234567890","战士4","30","测试服务器",10,true,"12",12,12,false),
            RoleModel(1,30,"1234567890","战士4","30","测试服务器",10,true,"12",12,12,false),
            RoleModel(1,30,"1234567890","战士4","30","测试服务器",10,true,"12",12,12,false),
            RoleModel(1,30,"1234567890","战士4","30","测试服务器",10,true,"12",12,12,false),
            RoleModel(1,30,"1234567890","战士4","30","测试服务器",10,true,"12",12,12,false),
            RoleModel(1,30,"1234567890","战士4","30","测试服务器",10,true,"12",12,12,false),
        )
    }

    /**
     * Returns thirteen games that share cid 36673, app 1 and highlight 598. The gid values are 1
     * to 5, then 34, then 6 to 12, so each gid appears only once even though the last nine entries
     * share one name and icon.
     */
    fun mockGameList(): List<GameItem> {
        // Each iconUrl carries an image-processing query that asks the image host to resize to
        // width 192 and change format, so the client receives a small derived image rather than
        // the stored original.
        return listOf(
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "降妖传奇",
                gid = 1,
                cid = 36673,
                app = 1,
                highlight = 598
            ),
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20230628/c9a4b152b445fd0159d830b8e8a4d83a.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "王者觉醒",
                gid = 2,
                cid = 36673,
                app = 1,
                highlight = 598
            ),
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20231225/d90360b22e87b7a674677ea6a8f8ab0f.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "传世霸业",
                gid = 3,
                cid = 36673,
                app = 1,
                highlight = 598
            ),
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20250211/658e601e6a38155a7c53ea64477f8ed2.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "斗战英魂",
                gid = 4,
                cid = 36673,
                app = 1,
                highlight = 598
            ),
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20230628/0c740a59e506d155e85b8ac67f904b3d.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "金装裁决",
                gid = 5,
                cid = 36673,
                app = 1,
                highlight = 598
            ),

            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20230628/0c740a59e506d155e85b8ac67f904b3d.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "金装裁决",
                gid = 34,
                cid = 36673,
                app = 1,
                highlight = 598
            ),

            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20230628/0c740a59e506d155e85b8ac67f904b3d.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "金装裁决",
                gid = 6,
                cid = 36673,
                app = 1,
                highlight = 598
            ),
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20230628/0c740a59e506d155e85b8ac67f904b3d.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "金装裁决",
                gid = 7,
                cid = 36673,
                app = 1,
                highlight = 598
            ),
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20230628/0c740a59e506d155e85b8ac67f904b3d.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "金装裁决",
                gid = 8,
                cid = 36673,
                app = 1,
                highlight = 598
            ),
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20230628/0c740a59e506d155e85b8ac67f904b3d.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "金装裁决",
                gid = 9,
                cid = 36673,
                app = 1,
                highlight = 598
            ),
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20230628/0c740a59e506d155e85b8ac67f904b3d.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "金装裁决",
                gid = 10,
                cid = 36673,
                app = 1,
                highlight = 598
            ),
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20230628/0c740a59e506d155e85b8ac67f904b3d.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "金装裁决",
                gid = 11,
                cid = 36673,
                app = 1,
                highlight = 598
            ),
            GameItem(
                iconUrl = "https://res.gamecdn.example/upload/op/20230628/0c740a59e506d155e85b8ac67f904b3d.gif?x-oss-process=image/format,png,image/resize,w_192/quality,q_5/format,webp",
                name = "金装裁决",
                gid = 12,
                cid = 36673,
                app = 1,
                highlight = 598
            )
        )
    }

    /**
     * Returns three tabs; only the first has its fifth argument set to true.
     */
    fun mockPlayingTabs(): List<HomeTabModel> {
        // The sixth argument is null in the first and third tabs but an empty string in the
        // second, so that parameter is nullable and code reading it has to treat null and empty as
        // separate cases.
        return listOf(
            HomeTabModel(1, "福利", "client_welfare", "", true, null, false),
            HomeTabModel(2, "云手机", "client_cloud", "", false, "", false),
            HomeTabModel(3, "资讯/抖音", "client_trends", "", false, null, false),
        )
    }

    /**
     * Unlike most builders here, the return type is ArrayList, so callers may add or remove items
     * in place; each call returns a new list, so such changes never carry over into a later call.
     */
    fun mockTrendNewsData(): ArrayList<TrendsNewsMode> {
        // All eight items share the same title, URLs, times and description; only content differs,
        // through its random suffix, so the items stay distinct under content-based comparison.
        return arrayListOf(
            TrendsNewsMode(icon = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", title = "标题1", content = "新闻1"+ randomSuffix(), type = 1, image = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", url = "https://example.com/news1", createTime = "2023-10-01 12:00:00", updateTime = "2023-10-01 12:00:00", desc = "描述1"),
            TrendsNewsMode(icon = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", title = "标题1", content = "新闻1"+ randomSuffix(), type = 1, image = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", url = "https://example.com/news1", createTime = "2023-10-01 12:00:00", updateTime = "2023-10-01 12:00:00", desc = "描述1"),
            TrendsNewsMode(icon = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", title = "标题1", content = "新闻1"+ randomSuffix(), type = 1, image = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", url = "https://example.com/news1", createTime = "2023-10-01 12:00:00", updateTime = "2023-10-01 12:00:00", desc = "描述1"),
            TrendsNewsMode(icon = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", title = "标题1", content = "新闻1"+ randomSuffix(), type = 1, image = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", url = "https://example.com/news1", createTime = "2023-10-01 12:00:00", updateTime = "2023-10-01 12:00:00", desc = "描述1"),
            TrendsNewsMode(icon = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", title = "标题1", content = "新闻1"+ randomSuffix(), type = 1, image = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", url = "https://example.com/news1", createTime = "2023-10-01 12:00:00", updateTime = "2023-10-01 12:00:00", desc = "描述1"),
            TrendsNewsMode(icon = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", title = "标题1", content = "新闻1"+ randomSuffix(), type = 1, image = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", url = "https://example.com/news1", createTime = "2023-10-01 12:00:00", updateTime = "2023-10-01 12:00:00", desc = "描述1"),
            TrendsNewsMode(icon = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", title = "标题1", content = "新闻1"+ randomSuffix(), type = 1, image = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", url = "https://example.com/news1", createTime = "2023-10-01 12:00:00", updateTime = "2023-10-01 12:00:00", desc = "描述1"),
            TrendsNewsMode(icon = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", title = "标题1", content = "新闻1"+ randomSuffix(), type = 1, image = "https://res.gamecdn.example/upload/op/20250526/8a8992a27e6aa97eada902aa4aa95325.png", url = "https://example.com/news1", createTime = "2023-10-01 12:00:00", updateTime = "2023-10-01 12:00:00", desc = "描述1"),
        )
    }

    /**
     * Returns three featured tabs; the third is the only one with the "web" key, a non-empty
     * address in the fourth argument and an image address in the sixth, and its id 23 breaks the
     * 1, 2 run of the others.
     */
    fun mockFeaturedTabs(): List<HomeTabModel> {
        // The tab ids are not contiguous (1, 2, 23), so code must not use the id as a list index.
        return listOf(
            HomeTabModel(1, "热门游戏", "client_hot_game", "", true, null, false),
            HomeTabModel(2, "排行榜", "client_rank", "", false, null, false),
            HomeTabModel(23, "斗战英魂2", "web", "https://s.shortlink.example/gametab/", true, "https://res.gamecdn.example/upload/op/20250208/16fedc1ee88d44e1398ef8df71146167.png", false),
        )
    }

    /**
     * Returns two tabs with ids 0 and 1. Both set the last argument to true, whereas the playing
     * and featured tabs set it to false.
     */
    fun mockHomeTabs(): List<HomeTabModel> {
        // Only the first tab sets its fifth argument to true, the same pattern as the other tab
        // builders.
        return listOf(
            HomeTabModel(0, "资讯", "news", "", true, null, true),
            HomeTabModel(1, "抖音", "live", "", false, null, true),
        )
    }


    /**
     * Returns a single-element list whose url points to an mp4 file and whose image points to a
     * jpg, so this entry pairs a video with a separate picture.
     */
    fun mockVideoBannerData(): List<VideoBannerModel> {
        // gt is 2 here, the same value used in the detail banner below.
        return listOf(
            VideoBannerModel(url = "https://res.gamecdn.example/upload/op/20220930/bca16af89d90277dd1eed186a2314445.mp4", image = "https://res.gamecdn.example/upload/op/20221005/4ff771f548f37d97ff9e7c18d8724fcc.jpg", gt = 2),
        )
    }

    /**
     * Returns one entry whose url is a png and whose image is null, so VideoBannerModel.image must
     * accept null and any code that renders it has to handle the missing value.
     */
    fun mockDetailBannerData(): List<VideoBannerModel> {
        // The same gt value as in mockVideoBannerData, but the url is a picture rather than a
        // video, so code that branches on gt alone would treat both entries alike.
        return listOf(
            VideoBannerModel(url = "https://res.gamecdn.example/upload/op/20220930/9223580bd47f16e1a44fa3ad9db30331.png", image = null, gt = 2),
        )
    }

    /**
     * Builds the composite by calling four other builders, so every call rebuilds the menus,
     * gifts, game list and game entry and draws new random suffixes for the gift and game names.
     */
    fun mockPlayingWelfareMode(): PlayingWelfareMode {
        // The first four arguments are positional and bound in order to the menu list, gift list,
        // game list and game entry; only type is named, with the value 2.
        return PlayingWelfareMode(
            mockHomeTopMenu(),
            mockGiftDataList(),
            mockGameList(),
            mockGameEntityData(),
            type = 2
        )
    }

    /**
     * Returns five order records that share the same id and sn values; only pname, through its
     * random suffix, and possibly timer tell them apart.
     */
    fun getMockOrderRecordList(): OrderRecordList {
        // timer is evaluated once for each record as milliseconds divided by 1000 with integer
        // division, giving whole seconds; for example 12345678 ms becomes 12345. If a second
        // boundary passes while the list is being built, neighbouring records can differ by one.
        return OrderRecordList(4,listOf(
            OrderRecordInfo(dtype=1,icon="https://example.com/icon1.png",id="SN123456789",price=1000,pname="盒子订单 - 购买 " + randomSuffix(),timer=System.currentTimeMillis()/1000,sn="SN123456789",state="2023-10-01 12:00:00",total=1000,uid=163),
            OrderRecordInfo(dtype=1,icon="https://example.com/icon1.png",id="SN123456789",price=1000,pname="盒子订单 - 购买 " + randomSuffix(),timer=System.currentTimeMillis()/1000,sn="SN123456789",state="2023-10-01 12:00:00",total=1000,uid=163),
            OrderRecordInfo(dtype=1,icon="https://example.com/icon1.png",id="SN123456789",price=1000,pname="盒子订单 - 购买 " + randomSuffix(),timer=System.currentTimeMillis()/1000,sn="SN123456789",state="2023-10-01 12:00:00",total=1000,uid=163),
            OrderRecordInfo(dtype=1,icon="https://example.com/icon1.png",id="SN123456789",price=1000,pname="盒子订单 - 购买 " + randomSuffix(),timer=System.currentTimeMillis()/1000,sn="SN123456789",state="2023-10-01 12:00:00",total=1000,uid=163),
            OrderRecordInfo(dtype=1,icon="https://example.com/icon1.png",id="SN123456789",price=1000,pname="盒子订单 - 购买 " + randomSuffix(),timer=System.currentTimeMillis()/1000,sn="SN123456789",state="2023-10-01 12:00:00",total=1000,uid=163),
        ))
    }

    /**
     * Returns ten coupons with identical money, rule and time fields. The first two have used and
     * isExpired both false, the third and fourth have both true, and the last six have used false
     * with isExpired true; isAvailable is false in all ten.
     */
    fun getMockCouponList(): List<CouponModel> {
        // The time fields are Unix seconds (ten digits), not milliseconds: timeDeadline minus
        // timeCreate is 1722508800 − 1719830400 = 2678400 seconds, which is 31 days. price is a
        // string "20.0" while amount is an Int, so the two fields need different parsing.
        return listOf(
            CouponModel(timeCreate =1719830400,timeDeadline =1722508800,name ="全场通用优惠券",amount =100,state =1,used=false,cid =2,source =0,tips ="使用时输入优惠码",price ="20.0",rules= "满100减20", timeUse=1719830400, uid = "COUPON123", score=0, timeType=2,isAvailable=false,isExpired=false),
            CouponModel(timeCreate =1719830400,timeDeadline =1722508800,name ="全场通用优惠券",amount =100,state =1,used=false,cid =2,source =0,tips ="使用时输入优惠码",price ="20.0",rules= "满100减20", timeUse=1719830400, uid = "COUPON123", score=0, timeType=2,isAvailable=false,isExpired=false),
            CouponModel(timeCreate =1719830400,timeDeadline =1722508800,name ="全场通用优惠券",amount =100,state =1,used=true,cid =2,source =0,tips ="使用时输入优惠码",price ="20.0",rules= "满100减20", timeUse=1719830400, uid = "COUPON123", score=0, timeType=2,isAvailable=false,isExpired=true),
            CouponModel(timeCreate =1719830400,timeDeadline =1722508800,name ="全场通用优惠券",amount =100,state =1,used=true,cid =2,source =0,tips ="使用时输入优惠码",price ="20.0",rules= "满100减20", timeUse=1719830400, uid = "COUPON123", score=0, timeType=2,isAvailable=false,isExpired=true),
            CouponModel(timeCreate =1719830400,timeDeadline =1722508800,name ="全场通用优惠券",amount =100,state =1,used=false,cid =2,source =0,tips ="使用时输入优惠码",price ="20.0",rules= "满100减20", timeUse=1719830400, uid = "COUPON123", score=0, timeType=2,isAvailable=false,isExpired=true),
            CouponModel(timeCreate =1719830400,timeDeadline =1722508800,name ="全场通用优惠券",amount =100,state =1,used=false,cid =2,source =0,tips ="使用时输入优惠码",price ="20.0",rules= "满100减20", timeUse=1719830400, uid = "COUPON123", score=0, timeType=2,isAvailable=false,isExpired=true),
            CouponModel(timeCreate =1719830400,timeDeadline =1722508800,name ="全场通用优惠券",amount =100,state =1,used=false,cid =2,source =0,tips ="使用时输入优惠码",price ="20.0",rules= "满100减20", timeUse=1719830400, uid = "COUPON123", score=0, timeType=2,isAvailable=false,isExpired=true),
            CouponModel(timeCreate =1719830400,timeDeadline =1722508800,name ="全场通用优惠券",amount =100,state =1,used=false,cid =2,source =0,tips ="使用时输入优惠码",price ="20.0",rules= "满100减20", timeUse=1719830400, uid = "COUPON123", score=0, timeType=2,isAvailable=false,isExpired=true),
            CouponModel(timeCreate =1719830400,timeDeadline =1722508800,name ="全场通用优惠券",amount =100,state =1,used=false,cid =2,source =0,tips ="使用时输入优惠码",price ="20.0",rules= "满100减20", timeUse=1719830400, uid = "COUPON123", score=0, timeType=2,isAvailable=false,isExpired=true),
            CouponModel(timeCreate =1719830400,timeDeadline =1722508800,name ="全场通用优惠券",amount =100,state =1,used=false,cid =2,source =0,tips ="使用时输入优惠码",price ="20.0",rules= "满100减20", timeUse=1719830400, uid = "COUPON123", score=0, timeType=2,isAvailable=false,isExpired=true)
        )
    }

    /**
     * Returns eleven records and the number 4 as FBList's second argument. The records share uid,
     * balance, msg and timer, while score and type vary.
     */
    fun getMockFBList(): FBList {
        // The first two records have type 1 with scores 150 and 50; the other nine have type 2,
        // one with score 50 and eight with −150, so code that formats score must handle negative
        // values.
        return FBList(
            listOf(
                FBModel(uid = "FB1234567890",score = 150, balance = 150, msg = "签到奖励", timer = 1720000000, type = 1),
                FBModel(uid = "FB1234567890",score = 50, balance = 150, msg = "签到奖励", timer = 1720000000, type = 1),
                FBModel(uid = "FB1234567890",score = 50, balance = 150, msg = "签到奖励", timer = 1720000000, type = 2),
                FBModel(uid = "FB1234567890",score = -150, balance = 150, msg = "签到奖励", timer = 1720000000, type = 2),
                FBModel(uid = "FB1234567890",score = -150, balance = 150, msg = "签到奖励", timer = 1720000000, type = 2),
                FBModel(uid = "FB1234567890",score = -150, balance = 150, msg = "签到奖励", timer = 1720000000, type = 2),
                FBModel(uid = "FB1234567890",score = -150, balance = 150, msg = "签到奖励", timer = 1720000000, type = 2),
                FBModel(uid = "FB1234567890",score = -150, balance = 150, msg = "签到奖励", timer = 1720000000, type = 2),
                FBModel(uid = "FB1234567890",score = -150, balance = 150, msg = "签到奖励", timer = 1720000000, type = 2),
                FBModel(uid = "FB1234567890",score = -150, balance = 150, msg = "签到奖励", timer = 1720000000, type = 2),
                FBModel(uid = "FB1234567890",score = -150, balance = 150, msg = "签到奖励", timer = 1720000000, type = 2),
            ),
            4
        )
    }

    /**
     * Returns four identical score records followed by the number 4 as MemberScoreList's second
     * argument.
     */
    fun getMockMemberScoreList(): MemberScoreList {
        // Here uid is an Int (12345), whereas FBModel uses a String uid, so the two record types
        // cannot share code that reads uid without conversion.
        return MemberScoreList(
            listOf(
                MemberScoreModel(timer = 1720000000, score = 110, msg = "每日签到奖励", uid = 12345, type = 1, balance = 10),
                MemberScoreModel(timer = 1720000000, score = 110, msg = "每日签到奖励", uid = 12345, type = 1, balance = 10),
                MemberScoreModel(timer = 1720000000, score = 110, msg = "每日签到奖励", uid = 12345, type = 1, balance = 10),
                MemberScoreModel(timer = 1720000000, score = 110, msg = "每日签到奖励", uid = 12345, type = 1, balance = 10),
            ),
            4
        )

    }

    /**
     * UUID.randomUUID() gives a version-4 UUID whose string starts with eight lowercase hex digits
     * before the first dash, so take(6) always returns six hex characters and never a dash. A new
     * value is drawn on each call, so every suffixed field differs between calls, though two
     * six-character values can still collide.
     */
    fun randomSuffix(): String = UUID.randomUUID().toString().take(6)


}

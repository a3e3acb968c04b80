package com.cyvitra.zybox.model

/**
 * Package is the only mutable field. It defaults to "qcom.android" when absent.
 */
data class CloudPhoneConfig(
    val access_token: String,  //访问令牌
    val secret_key: String,  //用户加密token
    val member_id: String,  //当前用户id
    val env: String,  //接口的host，
    val create_ts: Long,
    val expire_ts: Long,
    val upload_url: String,//收集文件上传域名
    val box_buy_rule: String,//租赁规则
    val sdk_buy_rule: String,//按钮点击上报
    val banner: String,//横幅
    val cover: String,//封面或者背景
    val hot_game: List<CloudHotGame>,//热门游戏
    var `package`: String = "qcom.android",//上一次点击的游戏
    val video_url: String,//本地视频
    val video_img: String,//本地图片
)

package com.cyvitra.zybox.yunphone.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 设备列表模型
 */
@Parcelize
data class CloudPhoneMachine(
    /**
     * 使用周期 结束日期
     */
    val end_ts:Long,

    /**
     * 机器id
     */
    val facilities_id:String,

    /**
     * 运行状态 0未使用，1已安装，2已启动，3已连接
     */
    var running_status:Int,

    /**
     * 使用周期 开始日期
     */
    val start_ts:Long,

    val user_phone_id:String,

    /**
     * 是否高配
     */
    val is_high:Int,
    var `package`:String,

    /**
     * 竖屏 H 横屏 W
     */
    var direction:String,

    /**
     * 1=快手 2=tiktok
     */
    var item_type:Int,

    /**
     * 0:正常设备 1: 在电脑上打开设备
     */
    var type:Int = 0,

    /**
     * 0 or null:我的设备, 1:分享设备
     */
    val source:Int =0,

    /**
     * 我的设备 别名, 分享设备名称
     */
    var name:String = "",

    val is_handle: Boolean =false, // 在电脑上处理

    var supplier:String = "",

    var isEmpty:Boolean = false,

    /**
     * 设备截图
     */
    var newScreenshot:String? = "",
):Parcelable

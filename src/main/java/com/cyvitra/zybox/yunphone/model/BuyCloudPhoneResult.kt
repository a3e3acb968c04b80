package com.cyvitra.zybox.yunphone.model

/**
 * product_desc : 数量+1
 * product_name : 云端安卓机
 * fee : -1300
 * order_sn : GGBOX202012191021010622
 */
data class BuyCloudPhoneResult(val balance:Int,val fee:Int,val order_sn:String,val product_desc:String,val product_name:String,val welfare:Int)

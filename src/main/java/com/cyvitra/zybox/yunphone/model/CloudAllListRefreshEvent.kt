package com.cyvitra.zybox.yunphone.model

//刷新有设备号的列表
data class CloudAllListRefreshEvent(val list:List<CloudPhoneMachine>?)

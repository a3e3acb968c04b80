package com.cyvitra.zybox.yunphone.model

//"free": "API 请求的容量",
//        "use": "手机使用的容量",
//        "total": "总容量",
data class CloudDeviceModel(val free:Int,val free_list:List<CloudPhoneMachine>,val total:Int,val use:Int)

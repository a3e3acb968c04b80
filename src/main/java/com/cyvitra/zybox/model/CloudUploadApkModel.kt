package com.cyvitra.zybox.model

// { "funcName": "DataRecover", "data": [ { "recoveryData": "", "isReboot":false } ] }
data class CloudUploadApkModel(
    val data: List<ApkData>,
    val funcName: String,
)

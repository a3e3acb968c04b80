package com.cyvitra.zybox.yunphone.model

/**
 * 云手机改名后发出，name 为新名称
 */
data class CloudModifyNameEvent(val name: String)

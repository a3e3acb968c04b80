package com.cyvitra.zybox.ui.activity

import com.cyvitra.zybox.model.CloudPhoneMachine
import com.google.gson.reflect.TypeToken

/** 云手机列表的 Gson 类型 */
class CloudPhoneListTypeToken : TypeToken<List<CloudPhoneMachine>>()

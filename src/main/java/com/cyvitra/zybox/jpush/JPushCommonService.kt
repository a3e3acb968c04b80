/*
 * Registers the push library's common service under this app's package.
 */
package com.cyvitra.zybox.jpush

import cn.jpush.android.service.JCommonService

class JPushCommonService : JCommonService()

/*
 * Subclasses the JPush JCommonService and overrides nothing, so it keeps all inherited behavior.
 */
package com.cyvitra.zybox.jpush

import cn.jpush.android.service.JCommonService

class BoxJPushCommonService : JCommonService() {
}

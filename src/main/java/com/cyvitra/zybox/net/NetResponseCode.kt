package com.cyvitra.zybox.net

/**
 * Codes the server returns in the "code" field, plus the JSON field names used to read a response.
 */
object NetResponseCode {
    /**
     *   失败 1
     *   参数错误 3
     *   逻辑错误 2
     *   签名错误 4
     *   Token凭证过期 5
     */

    object Value {
        const val SUCCESS = 0 // 成功
        const val SYSTEM_ERROR = 1 // 未知错误,失败
        const val LOGIC_ERROR = 2 // 逻辑错误
        /**
         * The trailing semicolon is allowed in Kotlin and has no effect.
         */
        const val ARGS_ERROR = 3; // 参数错误
        const val SIGN_ERROR = 4// 签名错误
        const val TOKEN_EXPIRE = 5 // TOKEN过期

        const val ERROR_INDULGE_TIME = 120       // 未成年人禁止登录
        const val ERROR_INDULGE_DATE = 121     // 未成年人禁止登录
        const val ERROR_INDULGE_PAY8 = 122    // 未成年人禁止充值 8岁测试用
        const val ERROR_INDULGE_PAY16 = 123   // 未成年人禁止充值16岁测试用
        const val ERROR_INDULGE_PAY18 = 124   // 未成年人禁止充值18岁测试用
        const val ERROR_REALNAME_PAY = 125     //充值账号未实名认证，已达防沉迷上限
        const val ERROR_REALNAME_TIP = 126     //某账号：您尚未实名认证，已达防沉迷上限，禁止充值，如需充值请前往实名认证
        const val ERROR_REALNAME = 140         //跳转实名认证
        const val ERROR_EMPTY_PASSWORD = 154   //弹出对话框，点击绑定手机
        /**
         * The onError switch matches exact values, so each code here must stay unique.
         */
        const val ERROR_STOP_SERVICE = 100     //弹出对话框 停服
        const val ACCOUNT_FREEZE = 101     //账号被冻结
    }

    object Key {
        /**
         * Read from the response body. This is the same string as NetParameterKeys.CODE, but that
         * one names the SMS code sent in a request.
         */
        const val CODE = "code"
        const val MSG = "message"
        const val DATA = "data"
        const val TN = "tn"
        const val LIST = "list"
    }
}

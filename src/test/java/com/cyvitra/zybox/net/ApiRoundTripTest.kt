/*
 * Sends requests through AFApiCore.coreRequest to the server started by AppDriver.server() and
 * checks what comes back through a LifecyclePlainTextResult wrapper. setUp runs before each test,
 * so the server is up and ZenvoNoParameter is initialised with the application before any request
 * is built. One test decodes a password login's answer and checks which thread delivered it. The
 * other plants a logged-in user whose token the server rejects and expects the wrapper to log that
 * user out by itself. Both tests poll with a 10 second limit rather than blocking on the callback.
 */
package com.cyvitra.zybox.net

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.cyvitra.zybox.AppDriver
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.UserInfo
import com.google.gson.reflect.TypeToken
import com.zenvono.libx.HttpX
import com.zenvono.libx.encrypt.EncryptX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Encrypted requests through AFApiCore to the replacement server, answers through
 * LifecyclePlainTextResult.
 */
@RunWith(RobolectricTestRunner::class)
class ApiRoundTripTest {

    /**
     * Keeps whichever callback fires. The tests treat "either field is non-null" as the request
     * having finished, so both fields start as null.
     */
    private class Recorder : HttpX.IPlainTextResult {
        var result: String? = null
        var error: Pair<Int, String?>? = null
        override fun onResult(result: String?) {
            this.result = result
        }

        override fun onError(code: Int, message: String?) {
            error = code to message
        }
    }

    /**
     * Collects the text of every TextView under a view, depth first, so a toast's message can be
     * found without knowing its layout. A null view or a leaf that is not text gives an empty
     * list.
     */
    private fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Before
    fun setUp() {
        AppDriver.server()
        ZenvoNoParameter.get().init(AppDriver.app())
    }

    @Test
    fun passwordLoginIsDecryptedByTheServerAndAnsweredOnTheMainThread() {
        val recorder = Recorder()
        var onMainThread = false
        // The password is sent as the MD5 digest of the plain text, so the server's login has to
        // accept that digest for this test to succeed.
        AFApiCore.coreRequest(
            "api/account/user/login",
            hashMapOf("username" to "zhangwei", "password" to EncryptX.md5().encode("123456")),
            LifecyclePlainTextResult(null, object : HttpX.IPlainTextResult {
                override fun onResult(result: String?) {
                    // Checked inside the callback itself, because once the waiting loop returns
                    // there is no other way to tell which thread delivered the answer.
                    onMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper()
                    recorder.onResult(result)
                }

                override fun onError(code: Int, message: String?) = recorder.onError(code, message)
            })
        )
        // Polls for up to 10 000 ms. A false result means neither callback fired, and the test
        // fails with "no answer" before the other assertions run.
        assertTrue("no answer", AppDriver.waitUntil(10_000) { recorder.result != null || recorder.error != null })
        assertNull(recorder.error)
        assertTrue(onMainThread)
        // The anonymous TypeToken subclass keeps the generic argument UserInfo, so Gson builds
        // data as a UserInfo rather than as a map.
        val answer: ApiResult<UserInfo> = GsonUtils.fromJson(recorder.result, object : TypeToken<ApiResult<UserInfo>>() {}.type)
        assertEquals(0, answer.code)
        assertEquals("10001", answer.data.uid)
        assertEquals("张伟", answer.data.nickname)
        assertTrue(answer.data.token.isNotBlank())
        // The token has to be the one the server holds for this user, not just any non-blank
        // string.
        assertEquals(answer.data.token, zyserver.ReplacementServer.tokenOf("zhangwei"))
    }

    @Test
    fun expiredTokenLogsTheUserOut() {
        UserManager.init(AppDriver.app())
        // Sets the user without notifying listeners, so the only logout in play is the one the
        // rejected request causes.
        UserManager.setLoginUserWithoutNotify(GsonUtils.fromJson("{\"uid\":\"10001\",\"nickname\":\"张伟\",\"token\":\"gone\"}", UserInfo::class.java))
        assertNotNull(UserManager.getLoginUser())
        val recorder = Recorder()
        AFApiCore.coreRequest("api/account/token/login", hashMapOf("token" to "gone"), LifecyclePlainTextResult(null, recorder))
        // Succeeds once the login user has become null, within 10 seconds.
        assertTrue("no logout", AppDriver.waitUntil(10_000) { UserManager.getLoginUser() == null })
        // Runs queued main-thread work so the toast shown with the logout exists before its view
        // is read.
        AppDriver.idle()
        // ToastUtils shows its text in a view of its own inside the Toast.
        assertTrue(texts(ShadowToast.getLatestToast()?.view).contains("会话已过期,请重新登录"))
        // code 5 is handled by LifecyclePlainTextResult itself: the caller hears nothing.
        assertNull(recorder.error)
        assertNull(recorder.result)
    }
}

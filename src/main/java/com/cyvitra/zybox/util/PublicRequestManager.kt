/*
 * Wraps a set of backend calls: each sends an endpoint path and an optional parameter map through
 * AFApiCore.boxRequest, then parses the plain-text JSON reply with Gson into an ApiResult of that
 * call's model type. Most calls wrap their handler in LifecyclePlainTextResult with the caller's
 * LifecycleOwner, while requestBoxRid passes its handler straight to boxRequest. Results reach
 * callers through optional callbacks, and every onError that reports back passes null or false.
 * Account info and box_rid are also written into GlobalParameter, so other code can read the
 * latest values after these calls finish.
 */
package com.cyvitra.zybox.util

import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.toJsonArray
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.AccountInfoModel
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModel
import com.cyvitra.zybox.model.BoxRidModel
import com.cyvitra.zybox.model.BoxRidRefreshEvent
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.HomeTabList
import com.cyvitra.zybox.model.ListModel
import com.cyvitra.zybox.model.MyMsgEntity
import com.cyvitra.zybox.model.SignInInitModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.activity.MainActivity
import com.google.gson.reflect.TypeToken
import java.util.HashMap

/**
 * Stateless singleton: all shared results live in GlobalParameter, not here.
 */
object PublicRequestManager {

  /**
   * Both parameters default to null, so callers can refresh the account without an owner or a
   * callback.
   */
  fun requestAccountInfo(lifecycleOwner: LifecycleOwner? = null, resultCallback: ((AccountInfoModel?) -> Unit)? = null) {
    AFApiCore.boxRequest("api/user/account/info", null, LifecyclePlainTextResult(
      lifecycleOwner,
      object : HttpX.IPlainTextResult {
        override fun onResult(json: String) {
          val body = GsonUtils.getGson()
            .fromJson<ApiResult<AccountInfoModel>>(json, object :
              TypeToken<ApiResult<AccountInfoModel>>() {}.type)
          // Code 0 stores body.data in GlobalParameter.mineModel and hands it on; any other code,
          // like a transport error, clears mineModel to null, so a failed refresh leaves no older
          // account data behind.
          when (body.code) {
            0 -> {
              GlobalParameter.mineModel = body.data
              resultCallback?.invoke(body.data)
            }

            else -> {
              GlobalParameter.mineModel = null
              resultCallback?.invoke(null)
            }
          }
        }

        override fun onError(errorCode: Int, message: String) {
          GlobalParameter.mineModel = null
          resultCallback?.invoke(null)
        }
      }
    ))
  }

  /** 获取广告数据 */
  fun requestAdvertData(lifecycleOwner: LifecycleOwner, type: Int, packageId: Int? = null, projectId: Int? = null, resultCallback: ((List<BannerModel>?) -> Unit)? = null) {
    // The map always holds all three keys; package_id and project_id carry null when the caller
    // omits them.
    AFApiCore.boxRequest("api/advert/get", hashMapOf("type" to type, "package_id" to packageId, "project_id" to projectId), LifecyclePlainTextResult(
      lifecycleOwner,
      object : HttpX.IPlainTextResult {
        override fun onResult(json: String) {
          val body = GsonUtils.getGson()
            .fromJson<ApiResult<List<BannerModel>>>(json, object :
              TypeToken<ApiResult<List<BannerModel>>>() {}.type)
          // body.code is not checked here, so the callback gets whatever data the reply holds,
          // even for a non-zero code.
          resultCallback?.invoke(body.data)
        }

        override fun onError(errorCode: Int, message: String) {
          resultCallback?.invoke(null)
        }
      }
    ))
  }

  /** 获取消息列表 */
  fun requestMessageList(lifecycleOwner: LifecycleOwner, pageSize: Int, result: ((ListModel<MyMsgEntity>?) -> Unit)? = null) {
    // When logged out, this returns before any request is made, so the callback is never invoked.
    if (!UserManager.isLogin()) return
    // Always asks for the first page; only the page size varies.
    val params = hashMapOf<String, Any>(
      "page" to 1,
      "page_size" to pageSize
    )
    AFApiCore.boxRequest("api/user/message/list", params, LifecyclePlainTextResult(
      lifecycleOwner,
      object : HttpX.IPlainTextResult {
        override fun onResult(json: String) {
          val body = GsonUtils.getGson()
            .fromJson<ApiResult<ListModel<MyMsgEntity>>>(json, object :
              TypeToken<ApiResult<ListModel<MyMsgEntity>>>() {}.type)
          // An empty or missing list is reported as null, the same as a failed call, so callers
          // cannot tell "no messages" from an error.
          if (body.code == 0 && !body.data.list.isNullOrEmpty()) {
            result?.invoke(body.data)
          } else result?.invoke(null)
        }

        override fun onError(errorCode: Int, message: String) {
          result?.invoke(null)
        }
      }
    ))
  }

  /** 标记已读 */
  fun readMsg(lifecycleOwner: LifecycleOwner, ids: Array<Int>, result: ((Boolean) -> Unit)? = null) {
    // The ids are sent as a JSON array under the "ids" key.
    AFApiCore.boxRequest("api/user/message/read", ParamsX.on().put("ids", ids.toJsonArray())
      .map(), LifecyclePlainTextResult(lifecycleOwner, object : HttpX.IPlainTextResult {
      override fun onResult(json: String) {
        // Any reply counts as success: neither the body nor its code is inspected, so false only
        // means a transport-level error.
        result?.invoke(true)
      }

      override fun onError(errorCode: Int, message: String) {
        result?.invoke(false)
      }

    }))
  }

  /** 获取box_rid */
  fun requestBoxRid(sdkClickId: String? = "") {
    // No lifecycle owner is involved, so the reply is handled whenever it arrives; the click id
    // defaults to an empty string.
    AFApiCore.boxRequest("api/relationship/get", hashMapOf("click_id" to sdkClickId), object :
      HttpX.IPlainTextResult {
      override fun onResult(json: String) {
        val body = GsonUtils.getGson()
          .fromJson<ApiResult<BoxRidModel>>(json, object :
            TypeToken<ApiResult<BoxRidModel>>() {}.type)
        // Only code 0 updates boxRid. Other codes and errors leave the previous value in place.
        if (body.code == 0) {
          GlobalParameter.boxRid = body.data.box_rid.ifNullOrBlank()
          // The refresh event is sent only while MainActivity is in the activity stack; otherwise
          // the new value just waits in GlobalParameter.
          if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java))
            sendEvent(BoxRidRefreshEvent(GlobalParameter.boxRid))
        }
      }

      // Errors are ignored, so boxRid keeps whatever value it had before.
      override fun onError(errorCode: Int, message: String) {

      }
    })
  }

  /** 请求签到初始化数据 */
  fun requestSignInit(lifecycleOwner: LifecycleOwner, resultCallback: ((SignInInitModel?) -> Unit)? = null) {
    AFApiCore.boxRequest("api/services/member/sign/init", null, LifecyclePlainTextResult(
      lifecycleOwner,
      object : HttpX.IPlainTextResult {
        override fun onResult(json: String) {
          val body = GsonUtils.getGson()
            .fromJson<ApiResult<SignInInitModel>>(json, object :
              TypeToken<ApiResult<SignInInitModel>>() {}.type)
          // As with advert data, body.code is not checked before passing data on.
          resultCallback?.invoke(body.data)
        }

        override fun onError(errorCode: Int, message: String) {
          resultCallback?.invoke(null)
        }
      }
    ))
  }

  fun requestHomeTabData(lifecycleOwner: LifecycleOwner, packageId: Int? = null, resultCallback: ((HomeTabList?) -> Unit)? = null) {
    AFApiCore.boxRequest("api/home/tab", hashMapOf("package_id" to packageId), LifecyclePlainTextResult(
      lifecycleOwner,
      object : HttpX.IPlainTextResult {
        override fun onResult(json: String) {
          val body = GsonUtils.getGson()
            .fromJson<ApiResult<HomeTabList>>(json, object :
              TypeToken<ApiResult<HomeTabList>>() {}.type)
          // On a non-zero code, the callback gets null first, then the server's message is shown
          // as a toast.
          if (body.code == 0) resultCallback?.invoke(body.data)
          else {
            resultCallback?.invoke(null)
            body.message.showToast()
          }
        }

        override fun onError(errorCode: Int, message: String) {
          resultCallback?.invoke(null)
          // Transport errors likewise show their own message after the callback gets null.
          message.showToast()
        }
      }
    ))
  }

  /**
   * The reply data is a map from string keys to GameEntity; error handling matches
   * requestHomeTabData.
   */
  fun requestGameListData(lifecycleOwner: LifecycleOwner, resultCallback: ((HashMap<String, GameEntity>?) -> Unit)? = null) {
    AFApiCore.boxRequest("api/game/list", null, LifecyclePlainTextResult(
      lifecycleOwner, object : HttpX.IPlainTextResult {
        override fun onResult(json: String) {
          val body = GsonUtils.getGson()
            .fromJson<ApiResult<HashMap<String, GameEntity>>>(json, object :
              TypeToken<ApiResult<HashMap<String, GameEntity>>>() {}.type)
          if (body.code == 0) resultCallback?.invoke(body.data)
          else {
            resultCallback?.invoke(null)
            body.message.showToast()
          }
        }

        override fun onError(errorCode: Int, message: String) {
          resultCallback?.invoke(null)
          message.showToast()
        }
      }
    ))
  }

}

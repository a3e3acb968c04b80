/*
 * Uploads one file to the forum API as a multipart form and reports the outcome through
 * HttpX.IPlainTextResult. The URL is GlobalConfig.BBS_URL plus urlAction. The form carries the
 * file under "file" plus any extra string fields, with an Authorization header of tokenType and
 * accessToken when a forum user is logged in. The request runs asynchronously on OkHttp: a
 * successful body reaches onResult on the UI thread via UiThreadX, while errors reach onError from
 * OkHttp's thread.
 */
package com.cyvitra.zybox.util

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.LogUtils
import com.cyvitra.zybox.GlobalConfig
import com.cyvitra.zybox.manager.UserManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

class UploadFileUtil {


    companion object {
        /**
         * @param urlAction  接口名
         * @param params     Post 参数
         * @param file       上传文件
         */
        fun postFile(
            urlAction: String,
            params: MutableMap<String, String>? = null,
            file: File,
            base: HttpX.IPlainTextResult?
        ) {
            // Fails before any network work, calling onError(-1) on the caller's own thread.
            if (!file.exists()) {
                base?.onError(-1, "file is not exist")
                return
            }
            val url = GlobalConfig.BBS_URL + urlAction
            val client = OkHttpClient()
            // Every file is labelled image/jpeg, whatever its extension.
            val mediaType: MediaType? = "image/jpeg".toMediaTypeOrNull()
            val fileBody = file.asRequestBody(mediaType)

            //创建MultipartBody.Builder，用于添加请求的数据
            val builder: MultipartBody.Builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addFormDataPart("file", file.name, fileBody)
            params?.apply {
                for ((k, v) in this) {
                    builder.addFormDataPart(k, v)
                }
            }
            val requestBody: RequestBody = builder.build()
            // Copies the multipart content type, including its boundary, from the built body.
            val requestB: Request.Builder = Request.Builder().url(url).addHeader("Content-Type", requestBody.contentType().toString())
            if(UserManager.loginUser != null && UserManager.loginUser!!.bbsUser != null){
                requestB.addHeader("Authorization",UserManager.loginUser!!.bbsUser!!.tokenType + " " + UserManager.loginUser!!.bbsUser!!.accessToken)
            }
            var request: Request = requestB.post(requestBody).build()

            client.newCall(request).enqueue(object : Callback {
                // Transport failures report -1 and the exception message without switching to the
                // UI thread.
                override fun onFailure(call: Call, e: IOException) {
                    base?.onError(-1, e.message)
                }

                override fun onResponse(call: Call, response: Response) {

                    if (response.isSuccessful) {
                        // The body is read on the network thread before switching threads; an
                        // exception thrown by onResult becomes onError(-1) and is logged with the
                        // URL.
                        val strResult = response.body?.string()
                        UiThreadX.run {
                            base?.apply {
                                try {
                                    onResult(strResult)
                                } catch (e: Exception) {
                                    onError(-1, e.message)
                                    LogUtils.e("AFApiCore Result:${url}", e.localizedMessage)
                                }
                            }
                        }
                    } else {
                        response.close()
                        // HTTP errors pass the status code and reason phrase, for example 404 with
                        // its message, again from the network thread.
                        base?.onError(response.code, response.message)
                    }
                }


            })
        }
    }


}

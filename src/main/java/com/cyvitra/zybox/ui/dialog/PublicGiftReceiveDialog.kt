/*
 * Shows a bottom sheet that either displays a gift code the user already holds or requests a new
 * one from the server and then displays it. onCreate wires up the views and picks the path from
 * giftModel.is_get: a held gift shows its code at once, otherwise the loading state is shown and
 * receiveGift runs. On success receiveGift fills tvCode, reports through receiveCallback and
 * switches to the code state through setLayoutState. The view fields are assigned in onCreate, so
 * receiveGift and setLayoutState depend on onCreate having run first.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.ReceiveGiftModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class PublicGiftReceiveDialog : BaseBottomPopupView {

    /**
     * Set only by the full constructor; onCreate reads both, so the dialog must be built with that
     * constructor before it is shown.
     */
    private lateinit var giftModel: GiftModel
    private lateinit var gameEntity: GameEntity
    private lateinit var codeLayout: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var loadingLayout: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var tvCode: TextView
    private lateinit var tvDesc: TextView
    private lateinit var tvTitle: TextView
    private var mRoleId: String? = null
    private var mIsPreorder = false
    /**
     * Receives the game's package_id, the gift and the new code, and runs only after a successful
     * server receive, never for an already held gift.
     */
    private var receiveCallback: ((Int, GiftModel, String) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        giftModel: GiftModel,
        gameEntity: GameEntity,
        roleId: String? = null,
        isPreorder: Boolean = false,
        receiveCallback: ((Int, GiftModel, String) -> Unit)?
    ) : this(context) {
        this.giftModel = giftModel
        this.gameEntity = gameEntity
        this.mRoleId = roleId
        this.mIsPreorder = isPreorder
        this.receiveCallback = receiveCallback
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        tvCode = findViewById(R.id.tv_code)
        // Lets a long gift code scroll inside its TextView instead of being cut off.
        tvCode.movementMethod = ScrollingMovementMethod.getInstance()
        // Tapping anywhere in the code area copies the text currently shown in tvCode and shows a
        // toast.
        findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.code_layout).setOnClickListener {
            ClipboardUtils.copyText(tvCode.text)
            ToastUtils.showShort("礼包码已复制，请前往游戏兑换")
        }
        tvDesc = findViewById(R.id.tv_desc)
        // The default description is formatted with the literal "1"; for preorder games it is then
        // overwritten with a separate string.
        tvDesc.text = StringUtils.format(StringUtils.getString(R.string.welfare_receiving_copy_success), "1")
        if (mIsPreorder) {
            tvDesc.text = StringUtils.getString(R.string.received_suc_for_preordergame)
        }
        tvTitle = findViewById(R.id.tv_title)
        codeLayout = findViewById(R.id.code_layout)
        loadingLayout = findViewById(R.id.loading_layout)
        findViewById<GifImageView>(R.id.iv_loading).setImageDrawable(
            GifDrawable(
                context.assets,
                "icon_gift_pick_running.gif"
            )
        )
        // Configures the download button from the game's package fields and a fixed event key
        // string.
        findViewById<DownloadBtn>(R.id.btn_download).initState(
            "gift_game_download_click",
            gameEntity.os,
            DownloadExtendInfo(
                gameEntity.`package`, gameEntity.name, gameEntity.icon, gameEntity.download_url,
                gameEntity.package_id, gameEntity.app_version,
            ),
            gameEntity.packages
        )
        // A gift already marked as received skips the network call and shows its stored code
        // directly.
        if (giftModel.is_get) {
            tvCode.text = giftModel.code
            setLayoutState(true)
        } else {
            setLayoutState(false)
            receiveGift(giftModel)
        }
    }

    /**
     * Builds the request from the game's package_id and the gift id, and adds role_id only when
     * one was given and is non-empty.
     */
    private fun receiveGift(model: GiftModel) {
        val map = ParamsX.on()
            .put("package_id", gameEntity.package_id)
            .put("id", model.id)
            .map()
        mRoleId?.let {
            if (it.isNotEmpty()) {
                map["role_id"] = it
            }
        }
        // The cast requires the dialog's context to be a LifecycleOwner, or a ClassCastException
        // is thrown here.
        AFApiCore.boxRequest(
            "api/user/gift/receive",
            map,
            LifecyclePlainTextResult(context as LifecycleOwner, object : HttpX.IPlainTextResult {
                // On a transport or server error the server's message is shown and the dialog
                // closes.
                override fun onError(code: Int, message: String?) {
                    ToastUtils.showShort(message)
                    dismiss()
                }

                override fun onResult(text: String?) {
                    // The TypeToken subclass keeps the generic ApiResult<ReceiveGiftModel> type so
                    // Gson can parse the nested data.
                    val result: ApiResult<ReceiveGiftModel>? = GsonUtils.getGson().fromJson(
                        text,
                        ReceiveGiftTypeToken().type
                    )
                    // A null result or a non-zero code shows a failure message and closes the dialog.
                    if (result?.code == 0) {
                        val code = result.data.code
                        // A blank code shows a toast and returns without dismissing, so the dialog
                        // stays in its loading state and the callback is not called.
                        if (code.isBlank()) {
                            ToastUtils.showShort("礼包码不存在")
                            return
                        } else {
                            tvCode.text = code
                        }
                        receiveCallback?.invoke(gameEntity.package_id, model, code)
                        setLayoutState(true)
                    } else {
                        ToastUtils.showShort("礼包领取失败")
                        dismiss()
                    }
                }

            })
        )
    }

    /**
     * Switches between two states: true shows the code area and description and hides the loader,
     * false does the reverse, and each sets its own title.
     */
    private fun setLayoutState(isReceive: Boolean) {
        if (isReceive) {
            codeLayout.visible()
            loadingLayout.gone()
            tvDesc.visible()
            tvTitle.text = StringUtils.getString(R.string.received_successfully)
        } else {
            codeLayout.gone()
            tvDesc.gone()
            loadingLayout.visible()
            tvTitle.text = StringUtils.getString(R.string.welfare_receiving)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_public_gift_receive_layout
    }

    /**
     * Caps the sheet at 36% of the app height, for example 2000 px gives 720 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * 0.36f).roundToInt()
    }
}

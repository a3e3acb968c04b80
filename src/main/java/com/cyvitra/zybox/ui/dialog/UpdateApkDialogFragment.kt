/*
 * A non-cancellable bottom dialog that offers the app update described by UpdateApkModel,
 * downloads the APK into the external cache and hands it to the system installer. The model
 * travels in the fragment arguments and is read back in onViewCreated, where its force flag
 * decides whether the dismiss button stays visible. The APK path is fixed per version, so a file
 * left by an earlier download turns the main button into an install button that skips the
 * download. Download callbacks move onto the UI thread before they touch any views.
 */
package com.cyvitra.zybox.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import com.zenvono.libx.HttpX
import com.zenvono.libx.UiThreadX
import com.blankj.utilcode.util.AppUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogUpdateApkBinding
import com.cyvitra.zybox.model.UpdateApkModel
import com.cyvitra.zybox.ui.base.BaseDialogFragment
import java.io.File

class UpdateApkDialogFragment() : BaseDialogFragment<DialogUpdateApkBinding>() {
    /**
     * The model is stored as a Serializable argument rather than a field, so it is still there
     * when the system recreates the fragment through the empty constructor.
     */
    constructor(model: UpdateApkModel) : this() {
        val bundle = Bundle()
        bundle.putSerializable(KEY_MODEL, model)
        arguments = bundle
    }

    companion object {
        const val KEY_MODEL = "key_model"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialog1)
    }

    override fun onStart() {
        super.onStart()
        // This stretches the window to full width and pins it to the bottom. It is done in onStart
        // because the dialog window exists by then.
        dialog?.window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false

        val data = requireArguments().getSerializable(KEY_MODEL) as UpdateApkModel

        binding.tvContent.text = data.content
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()

        // A force value of 1 hides the dismiss button, which leaves the update button as the only
        // choice.
        if (data.force == 1) {
            binding.no.visibility = View.INVISIBLE
        }
        val apkFile = File(
            requireActivity().externalCacheDir,
            "update${data.version}.apk"
        )

        if (apkFile.exists()) {
            binding.yes.text = "安装"
            binding.no.visibility = View.INVISIBLE
        }
        binding.no.setOnClickListener { dismiss() }

        binding.yes.setOnClickListener {
            if (apkFile.exists()) {
                AppUtils.installApp(apkFile.absolutePath)
                return@setOnClickListener
            }
            // For the whole download the button is disabled and dismiss is hidden, so a second tap
            // cannot start another download into the same file.
            binding.yes.isEnabled = false
            binding.no.visibility = View.INVISIBLE
            HttpX.download(data.url, apkFile.absolutePath)
                .requestAsync(object : HttpX.IDownloadResult {
                    @SuppressLint("SetTextI18n")
                    override fun onProgress(progress: Int, total: Int) {
                        UiThreadX.run {
                            // Example: 512 of 2048 bytes gives 0.25, which is shown as 25% and
                            // passed to the button as progress 0.25.
                            binding.yes.text = "${(progress / total.toFloat() * 100).toInt() }%"
                            binding.yes.progress = progress / total.toFloat()
                        }
                    }

                    override fun onSuccess() {
                        UiThreadX.run {
                            binding.yes.text = "安装"
                            binding.yes.isEnabled = true
                            AppUtils.installApp(apkFile.absolutePath)
                        }
                    }

                    override fun onError(code: Int, msg: String) {
                        UiThreadX.run {
                            Toast.makeText(
                                activity, "更新失败," +
                                        msg, Toast.LENGTH_SHORT
                            )
                                .show()
                            // After a failure the dialog closes once the toast is shown, even when
                            // the update is forced.
                            dismiss()
                        }
                    }
                })
        }
    }


    /**
     * This always answers true for back presses, and isCancelable is false, so closing is left to
     * the buttons and the download error path.
     */
    override fun onBackPressed() = true
}

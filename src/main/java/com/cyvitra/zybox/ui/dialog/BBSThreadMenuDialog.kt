/*
 * Shows a full-width menu pinned to the bottom of the screen for one thread, whose id is carried
 * in the fragment arguments. The secondary constructor stores the id, onCreate applies the bottom
 * style, onStart sizes and places the window, and onViewCreated makes the root, close, inform and
 * hate views each dismiss the dialog.
 */
package com.cyvitra.zybox.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogBbsThreadMenuBinding
import com.cyvitra.zybox.ui.base.BaseDialogFragment

/**
 * The no-argument constructor lets the framework recreate the fragment, and the thread id survives
 * that because it lives in arguments rather than in a field.
 */
class BBSThreadMenuDialog() : BaseDialogFragment<DialogBbsThreadMenuBinding>() {

    companion object {
        const val KEY_THREAD_ID = "key_THREAD_ID"
    }

    constructor(threadId: String) : this() {

        val bundle = Bundle()
        bundle.putString(KEY_THREAD_ID, threadId)
        arguments = bundle
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, or the theme would not
        // apply to it.
        setStyle(STYLE_NORMAL, R.style.BottomDialog1)
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog
        dialog?.let {
            val window = dialog.window
            window?.let {
                // Sizing happens in onStart, once the dialog has a window: the width fills the
                // screen and the height wraps the menu.
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )

                val params = window.attributes
                // The window attributes are copied, changed and assigned back so that the window
                // picks up the new bottom gravity.
                params.gravity = Gravity.BOTTOM
                window.attributes = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }

        // The thread id argument is required
        requireArguments().getString(KEY_THREAD_ID)!!

        binding.tvInform.setOnClickListener { dismiss() }
        binding.tvHate.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
    }

}

/*
 * Builds a rounded button from an inflated layout holding a text label and a loading view. The
 * button switches between the two: loading disables the button and hides the label, and setting
 * text restores it. After the first layout pass, a posted task copies the button's own width and
 * height onto the inner root. For any width except wrap_content, that task also removes the
 * label's horizontal padding.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ui.view.roundview.ZYRoundFrameLayout

class MyStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZYRoundFrameLayout(context, attrs, defStyleAttr) {

    private var mContext: Context = context
    private var mTvText: TextView? = null
    private var mViewLoading: SwipeGradientView? = null
    private var mRoot: ViewGroup? = null

    private fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_state_button, this, true)
        mTvText = view.findViewById(R.id.tv_text)
        mRoot = view.findViewById(R.id.view_root)
        mViewLoading = view.findViewById(R.id.v_loading)
        mViewLoading!!.gone()
        // Posted because this view's layoutParams are only assigned once it is added to a parent,
        // so they cannot be read during init.
        post {
            mRoot?.let {
                val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                layoutParams.width = this.layoutParams.width
                layoutParams.height = this.layoutParams.height
                it.layoutParams = layoutParams

            }
            // -2 is WRAP_CONTENT, so fixed sizes and MATCH_PARENT (-1) pass. Example: width 200px
            // zeroes the label's start and end padding, and wrap_content keeps it.
            if (this.layoutParams.width > -2) {
               mTvText!!.setPadding(0, mTvText!!.paddingTop, 0, mTvText!!.paddingBottom)
            }
        }

    }

    init {
        initView()
    }

    fun setLightStyle() {
        mViewLoading?.setLightStyle()

    }

    fun setBgColor(color: Int) {
        mRoot?.setBackgroundColor(color)
    }

     fun setBgRes(resId:Int){
         mRoot?.setBackgroundResource(resId)
     }

    /**
     * INVISIBLE rather than GONE keeps the label's space, so the button does not change size while
     * loading.
     */
    fun showLoding() {
        isEnabled = false
        mTvText?.visibility = View.INVISIBLE
        mViewLoading!!.visibility = View.VISIBLE
    }

    /**
     * Turns the loading state from showLoding back off.
     */
    fun finishLoading() {
        isEnabled=true
        mViewLoading!!.visibility = View.GONE
        mTvText?.visibility = View.VISIBLE
    }

    /**
     * Also ends any loading state and re-enables the button. Null or blank text becomes an empty
     * label, and the default colour is resolved on each call.
     */
    fun setTvText(text: String? = null, color: Int =  resources.getColor(R.color.color_868891)) {
        isEnabled=true
        mTvText?.let {
            it.text = if (text.isNullOrBlank()) "" else text
            it.visibility=View.VISIBLE
            mViewLoading!!.visibility=View.GONE
            it.setTextColor(color)
        }

    }

    fun setTvTextSize(textSize:Float){
        // The size is taken in sp.
        mTvText?.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize)
    }
    /**
     * Defaults are 15 horizontally and 4 vertically, each passed through toPx.
     */
    fun setTvTextPadding(paddingStart:Int =15.toPx(),paddingTop:Int =4.toPx(),paddingEnd:Int =15.toPx(),paddingBottom:Int =4.toPx()){
        mTvText?.setPadding(paddingStart,paddingTop,paddingEnd,paddingBottom)
    }

    fun setTvTextDrawablePadding(drawablePadding:Int){
        mTvText?.compoundDrawablePadding=drawablePadding
    }
    /**
     * The arguments are drawable resource ids, where 0 leaves that side without a drawable.
     */
    fun setTvTextCompoundDrawables(start:Int,top:Int,end:Int,bottom:Int) {
        mTvText?.setCompoundDrawablesRelativeWithIntrinsicBounds(start,top,end,bottom)

    }
}

/*
 * Shows a thread's pictures as one, two, or three-plus image tiles sized from the screen width,
 * and opens a full-screen viewer when a tile is tapped. setPics stores the URL list and calls
 * setViews, which first hides every tile and then picks a layout by list size; the tap handlers
 * read the same stored list. A single picture is fetched first so that its intrinsic size can
 * choose between a wide banner in img1 and a half-width portrait tile in img0. A late result for a
 * list that has since been replaced is dropped. With more than three pictures only a count badge
 * is added, and the fourth picture onward reaches the screen only through the viewer, which gets
 * the whole list.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

/**
 * 帖子列表图片展示控件
 */
class ThreadPicsContainer : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflating with attachToRoot set to true adds the layout under this view, so the lookups
        // below search the inflated children; any id missing from the layout leaves its field
        // null.
        val view =
            LayoutInflater.from(context).inflate(R.layout.layout_thread_pics, this, true)
        imgParent = view.findViewById<View>(R.id.view_source_root)
        img0 = view.findViewById(R.id.img_0)
        img1 = view.findViewById(R.id.img_1)
        img2 = view.findViewById(R.id.img_2)
        img3 = view.findViewById(R.id.img_3)
        tvCount = view.findViewById(R.id.tv_count)
        countLayout = view.findViewById(R.id.count_layout)
        frameLayout = view.findViewById<FrameLayout>(R.id.frame_3)
        // Viewer positions follow the list index each tile shows: img0 and img1 both show pics[0],
        // img2 shows pics[1], and the frame around img3 shows pics[2], so the frame's tap passes
        // img3 as the source view.
        img1?.setOnClickListener { showBigImage(0, img1) }
        img0?.setOnClickListener { showBigImage(0, img0) }
        img2?.setOnClickListener { showBigImage(1, img2) }
        frameLayout?.setOnClickListener { showBigImage(2, img3) }
        // mPics is still null here, so this call only hides every tile and sets the parent to wrap
        // content.
        setViews()
    }


    /**
     * 查看大图
     */
    private fun showBigImage(modelPosition: Int, img: ImageView? = null) {
        // Opens XPopup's image viewer at modelPosition with img as the source view, passing a new
        // ArrayList<Any> that holds every URL of mPics in order, loaded through
        // SmartGlideImageLoader with R.mipmap.icon_empty_2.
        XPopup.Builder(context).asImageViewer(
            img,
            modelPosition,
            mPics!!.run {
                val list = ArrayList<Any>(size)
                forEach {
                    list.add(it)
                }
                list
            },
            null, SmartGlideImageLoader(true, R.mipmap.icon_empty_2)
        ).show()
    }

    /**
     * 设置要展示的数据
     */
    fun setPics(pics: List<String>?) {
        // Passing null or an empty list leaves every tile hidden.
        mPics = pics
        setViews()
    }

    private fun setViews() {
        // Every call starts with all tiles hidden and the parent height at -2 (WRAP_CONTENT), so a
        // layout chosen for an earlier list never carries over.
        img0!!.visibility = View.GONE
        img1!!.visibility = View.GONE
        img2!!.visibility = View.GONE
        frameLayout!!.visibility = View.GONE
        imgParent!!.layoutParams.height = -2
        imgParent!!.requestLayout()
        mPics?.let { pics ->
            if (pics.isEmpty()) {
                return
            }
            // The usable width is the screen width minus 30 converted with toPx, and every tile
            // width below is derived from it.
            val screenWidth: Int =
                ScreenUtils.getScreenWidth() - 30.toPx()
            //三张及以上
            if (pics.size >= 3) {
                img1!!.visibility = View.VISIBLE
                img2!!.visibility = View.VISIBLE
                frameLayout!!.visibility = View.VISIBLE
                var layoutParams = img1!!.layoutParams
                // img1 takes what is left after the square right column and the gap; for example,
                // with screenWidth 1000, pic2Height 233 and picMargin 15, it is 752 wide and
                // pic1Height tall.
                layoutParams.width = screenWidth - pic2Height - picMargin
                layoutParams.height = pic1Height
                img1!!.layoutParams = layoutParams
                layoutParams = img2!!.layoutParams
                layoutParams.width = pic2Height
                layoutParams.height = pic2Height
                img2!!.layoutParams = layoutParams
                // The badge appears only above three pictures, and its text is the total count,
                // not the number of hidden pictures.
                countLayout?.visibleOrGone(pics.size > 3)
                tvCount?.text = pics.size.toString()
                img1?.loadCorner(
                    pics[0],
                    12,
                    GlideRoundedCornersTransform(
                        12.0F,
                        GlideRoundedCornersTransform.CornerType.LEFT
                    )
                )
                img2?.loadCorner(
                    pics[1],
                    12,
                    GlideRoundedCornersTransform(
                        12.0F,
                        GlideRoundedCornersTransform.CornerType.TOP_RIGHT
                    )
                )
                // img3's size is not set here; it keeps whatever the layout gives it inside
                // frameLayout.
                img3?.loadCorner(
                    pics[2],
                    12,
                    GlideRoundedCornersTransform(
                        12.0F,
                        GlideRoundedCornersTransform.CornerType.BOTTOM_RIGHT
                    )
                )
            } else if (pics.size >= 2) {
                //两张图
                img1!!.visibility = View.VISIBLE
                img2!!.visibility = View.VISIBLE
                // Two tiles split the width minus one gap evenly; with screenWidth 1000 and
                // picMargin 15, each is 985 / 2.0 = 492.5, truncated to 492.
                val pWidth = ((screenWidth - picMargin) / 2.0F).toInt()
                var layoutParams = img1!!.layoutParams
                layoutParams.width = pWidth
                layoutParams.height = pic1Height
                img1!!.layoutParams = layoutParams
                layoutParams = img2!!.layoutParams
                layoutParams.width = pWidth
                layoutParams.height = pic1Height
                img2!!.layoutParams = layoutParams
                img1?.loadCorner(
                    pics[0],
                    12,
                    GlideRoundedCornersTransform(
                        12.0f,
                        GlideRoundedCornersTransform.CornerType.LEFT
                    )
                )
                img2?.loadCorner(
                    pics[1],
                    12,
                    GlideRoundedCornersTransform(
                        12.0F,
                        GlideRoundedCornersTransform.CornerType.RIGHT
                    )
                )
            } else {
                // With one picture, the drawable is loaded only to read its intrinsic size before
                // a tile is chosen.
                Glide.with(context)
                    .load(pics[0])
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable?>?
                        ) {
                            // This is a reference check against the current list: if setPics ran
                            // again before this load finished, the result belongs to an old list
                            // and is ignored.
                            if (mPics !== pics) return
                            val imgWidth = resource.intrinsicWidth
                            val imgHeight = resource.intrinsicHeight
                            // Only strictly wider images take the banner path; a square image
                            // falls to the portrait branch.
                            if (imgWidth > imgHeight) {
                                img0!!.visibility = GONE
                                img1!!.visibility = VISIBLE
                                img1!!.layoutParams.width = screenWidth
                                img1!!.layoutParams.height = 160.toPx()
                                imgParent!!.layoutParams.height = -2
                                // The banner loads the URL again through loadCorner so that it
                                // gets rounded corners, rather than using the drawable already in
                                // hand.
                                img1?.loadCorner(
                                    mPics!![0],
                                    12,
                                    GlideRoundedCornersTransform(
                                        12.0f,
                                        GlideRoundedCornersTransform.CornerType.ALL
                                    )
                                )
                                img1!!.requestLayout()
                            } else {
                                img0!!.visibility = VISIBLE
                                img1!!.visibility = GONE
                                // The height keeps the aspect ratio at half width, and screenWidth
                                // / 2 is integer division; with screenWidth 1001 and a 600×900
                                // image, this is 500 × 900 / 600 = 750.
                                val scaledHeight: Int = (screenWidth / 2 * imgHeight * 1.0 / imgWidth).toInt()
                                img0!!.layoutParams.width = screenWidth / 2
                                img0!!.layoutParams.height = scaledHeight
                                // Only the parent is capped at maxHeight while img0 keeps its full
                                // scaled height; with a 750 result and a maxHeight of 650, the
                                // parent is 650 tall.
                                imgParent!!.layoutParams.height =
                                    if (scaledHeight > maxHeight) maxHeight else scaledHeight
                                img0?.setImageDrawable(resource)
                                img0!!.requestLayout()
                            }
                            imgParent!!.requestLayout()
                        }

                        // Nothing needs releasing, because the drawable is only handed to img0 and
                        // is not kept in a field.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                    })
            }
        }

    }

    /**
     * These fields are declared after the constructors, yet their initializers run right after the
     * super call and before any constructor body, so setViews in the constructor sees them set.
     */
    private var mPics: List<String>? = null
    private var img0: ImageView? = null
    private var img1: ImageView? = null
    private var img2: ImageView? = null
    private var img3: ImageView? = null
    private var imgParent: View? = null
    private var tvCount: TextView? = null
    private var countLayout: LinearLayout? = null
    private var frameLayout: FrameLayout? = null
    /**
     * This is the upper bound for the parent's height in the single portrait case.
     */
    private var maxHeight: Int = 260.toPx()

    /**
     * 图片间距
     */
    private var picMargin: Int = 5.toPx()

    /**
     * 多图时大图高度
     */
    private var pic1Height: Int = 160.toPx()

    /**
     * 三张及以上时右侧小图边长
     */
    private var pic2Height: Int = 77.5.toPx()

}

/*
 * Lets the user write a forum thread, or edit an existing one, and then posts it. initActivity
 * reads the launch extras, wires up the inputs and pre-fills the fields. Text watchers mirror the
 * title and body into fields. Each picked image is uploaded, and the returned UpImage is added to
 * picListData, which the recycler displays. setPicListHeight and setPublishState are re-run after
 * every change to the text, the images or the keyboard. createTopic builds the request from that
 * state and posts it to the create or the update endpoint. On a successful edit, the static
 * callback in the companion carries the saved thread back to the caller.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.zenvono.libx.UiThreadX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityTopicPublishBinding
import com.cyvitra.zybox.databinding.ItemPublishPicItemBinding
import com.cyvitra.zybox.ktx.loadWithCompress
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.listener.KeyboardChangeListener
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.model.BbsThreadModel
import com.cyvitra.zybox.model.UpImage
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.AddTopicTagDialog
import com.cyvitra.zybox.ui.dialog.SelectCategoryDialog
import com.cyvitra.zybox.ui.view.GlideEngine
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.cyvitra.zybox.util.SoftInputUtil
import com.cyvitra.zybox.util.UploadFileUtil
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import java.io.File

class PublishTopicActivity : BaseActivity<ActivityTopicPublishBinding>(){

    /**
     * Request body sent as the "content" parameter: the plain body text plus the image index that
     * createTopic builds.
     */
    data class PublishContent(
        var text: String,
        var indexes: Index
    )

    // Serialized under the key "101"
    data class Index(
        var `101` : IndexChild
    )

    /**
     * tomId defaults to 101, the same key this child is nested under in Index; body carries the
     * uploaded image ids.
     */
    data class IndexChild(
        var tomId : Int = 101,
        var body : Body
    )

    /**
     * createTopic always passes a list here, which is empty when no images are attached.
     */
    data class Body(
        var imageIds: ArrayList<String>? = arrayListOf()
    )

    /**
     * Kept equal to the body editor's text by its afterTextChanged; it stays null until the first
     * change and is read by setPublishState and createTopic.
     */
    private var publishText: String? = null

    /**
     * Used both as the body editor's LengthFilter and as the denominator of the word counter.
     */
    private var maxInputLength = 99999

    private var maxTopicTitleInputLength = 30

    /**
     * Mirrors the title editor and is sent as "title"; createTopic does not check it for null or
     * blank.
     */
    private var publishTitle: String? = null

    /**
     * Set from the "category" extra, from the category dialog, or rebuilt from the edited thread;
     * createTopic refuses to post while it is null.
     */
    private var category : BBSCategoryModel? = null

    /**
     * Taken from the "topic" extra and pre-filled into the body as "#topic#  ".
     */
    private var topicTitle : String? = null

    /**
     * True only when the "editContent" extra parses to a non-null thread; it switches the
     * endpoint, adds threadId and decides what happens after success.
     */
    private var editMode  = false

    private var editModel : BbsThreadModel.BbsThreadItem? = null

    /**
     * Extras are parsed first because later steps read editModel, category and topicTitle.
     * picListData is created before the adapter and before edit mode adds existing images to it.
     */
    override fun initActivity() {
        if (intent.hasExtra("editContent")){
            val editContent = intent.getStringExtra("editContent")
            editModel = GsonUtils.getGson().fromJson(editContent,object :TypeToken<BbsThreadModel.BbsThreadItem>(){}.type)
            editMode = editModel!=null
        }

        if (intent.hasExtra("category")){
            val categoryStr = intent.getStringExtra("category")
            category = GsonUtils.getGson().fromJson(categoryStr,object :TypeToken<BBSCategoryModel>(){}.type)
        }
        if (intent.hasExtra("topic")){
            topicTitle = intent.getStringExtra("topic")
        }

        // The stub view below the editor takes the keyboard's height, and setPicListHeight then
        // subtracts that height from the editor's height.
        keyboardChangeListener = KeyboardChangeListener(this).apply {
            setKeyBoardListener { isShow, height ->
                binding.viewKeyboardStub.layoutParams.height = height
                setPicListHeight()
            }
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        picListData = ArrayList<UpImage>()

        // Assigning a new array replaces any filters set in the layout.
        binding.elTopicTitle.filters = arrayOf(InputFilter.LengthFilter(maxTopicTitleInputLength))
        binding.etContent.filters = arrayOf(InputFilter.LengthFilter(maxInputLength))
        binding.tvWordCount.visibility = View.INVISIBLE
        binding.tvWordCount.text = "0/${maxInputLength}"
        binding.elTopicTitle.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                publishTitle = s.toString()
                // Example: after typing 12 characters the label reads "12/30".
                binding.tvTopicTitleLength.text = "${s?.length}/${maxTopicTitleInputLength}"

            }

        })
        binding.etContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                publishText = s.toString()
                binding.tvWordCount.text = "${s?.length}/${maxInputLength}"
                // Editor height and publish-button state are refreshed after every body edit.
                UiThreadX.run {
                    setPicListHeight()
                    setPublishState()
                }
            }
        })
        // append fires the body watcher, so publishText becomes, for example, "#abc#  " for topic
        // "abc", and the publish button turns on.
        if (!topicTitle.isNullOrBlank()){
            binding.etContent.append("#${topicTitle}#  ")
        }
        // The tag dialog appends the chosen tag in the same "#tag#  " form. After 500 ms it
        // toggles the soft keyboard and moves focus to the body.
        binding.imgAddTopic.setOnClickListener {
            XPopup.Builder( this)
                .enableDrag(false)
                .asCustom(
                    AddTopicTagDialog( this) {
                        binding.etContent.append("#${it}#  ")
                        com.cyvitra.zybox.util.UiThreadX.runDelay({
                            SoftInputUtil.getInstanse()?.toggleSoft(0, 0)
                            binding.etContent.requestFocus()
                        },500)
                    }
                ).show()
        }

        binding.tvPublishPosition.setOnClickListener {
            XPopup.Builder( this)
                .enableDrag(false)
                .asCustom(
                    SelectCategoryDialog( this){
                        category  = it
                        // A top-level category (parentid 0) shows only its name. Otherwise it
                        // shows "parent/name", e.g. parent "Games" and child "RPG" give
                        // "Games/RPG". The same rule is repeated in edit mode and for the category
                        // extra.
                        binding.tvPublishPosition.text = if (category?.parentid==0){
                            category?.name
                        }else{
                            "${category?.parentName}/${category?.name}"
                        }
                    }
                ).show()
        }

        binding.recyclerPics.linear(scrollEnabled = false)
            .setup{
                // Shared by every bind in this setup block; -1 means no item is selected. Only the
                // selected item shows the solid dashed border and its close button.
                var selectPosition = -1
                addType<UpImage> { R.layout.item_publish_pic_item }
                onBind {
                    val binding = getBinding<ItemPublishPicItemBinding>()
                    val model = getModel<UpImage>()
                    // Scales the image to the screen width minus 34dp while keeping its aspect
                    // ratio. Example: a 1080 px screen at density 3 gives 1080−102=978 px, so a
                    // 1000×500 image gets a height of 489 px.
                    val itemHeight = (((ScreenUtils.getScreenWidth()-34.toPx()) * model.fileHeight* 1.0f / model.fileWidth))
                    binding.imgBanner.setBackgroundResource(if (modelPosition == selectPosition)R.drawable.shape_bg_selectpic_dash else  R.drawable.shape_bg_selectpic_trans_dash)
                    binding.tvClose.visibleOrGone(modelPosition == selectPosition)
                    binding.imgBanner.loadWithCompress(model.url, 10)
                    binding.imgBanner.layoutParams.height = itemHeight.toInt()
                    // The frame is 6dp taller than the image it holds.
                    binding.frameRoot.layoutParams.height = itemHeight.toInt() + 6.toPx()
                    // Removes the item at its current position, clears the selection and rebinds
                    // the whole list. It then recomputes the heights, because the recycler's
                    // height is the sum of the items, and recomputes the button state, because the
                    // images alone can enable it.
                    binding.tvClose.setOnClickListener {
                        selectPosition =  -1
                        picListData?.removeAt(modelPosition)
                        notifyDataSetChanged()
                        setPicListHeight()
                        setPublishState()
                    }
                    // Tapping selects an item; tapping the item that is already selected does
                    // nothing.
                    binding.root.setOnClickListener {
                        if (modelPosition != selectPosition){
                            selectPosition = modelPosition
                            notifyDataSetChanged()
                        }
                    }
                }
            }.models = picListData

        // Opens the gallery for one compressed still image, which is returned right away. That
        // file is then uploaded as a multipart post with type "1".
        binding.imgAddPic.setOnClickListener {
            PictureSelector.create( this@PublishTopicActivity as AppCompatActivity?)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCompressEngine(ImageFileCompressEngine())
                .isDirectReturnSingle(true)
                .isPreviewVideo(false)
                .isGif(false)
                .isPreviewAudio(false)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if(result!=null && result.isNotEmpty()){
                            // Only the first result is used, read from its realPath.
                            val file = File(result[0].realPath)
                            val lifecyclePlainTextResult = LifecyclePlainTextResult(this@PublishTopicActivity, object : com.zenvono.libx.HttpX.IPlainTextResult {
                                override fun onResult(result: String?) {
                                    LogUtils.e(result)
                                    val json = GsonUtils.getGson().fromJson<BBSApiResult<UpImage>>(
                                        result,
                                        object : TypeToken<BBSApiResult<UpImage>>() {}.type
                                    )
                                    // Only a response with code 0 adds the image; any other code,
                                    // or an error, leaves the list unchanged.
                                    if(json.code==0){
                                        picListData?.add(json.data)
                                        binding.recyclerPics.adapter?.notifyDataSetChanged()
                                        setPicListHeight()
                                        setPublishState()
                                    }
                                }

                                override fun onError(code: Int, msg: String?) {

                                }

                            })
                            UploadFileUtil.postFile(
                                "api/v3/attachments",
                                hashMapOf("type" to "1"),file,lifecyclePlainTextResult
                            )
                        }
                    }
                    override fun onCancel() {

                    }

                })
        }


        // The root view's height is only known after layout, so this runs on the decor view's
        // queue to measure it once the first pass is done.
        window.decorView.post {
            rootHeight = binding.rootView.height
            setPicListHeight()
        }


        binding.tvPublish.setOnClickListener {
            createTopic()
        }
        // After a 500 ms delay, toggles the soft keyboard and focuses the title field.
        com.cyvitra.zybox.util.UiThreadX.runDelay({
            SoftInputUtil.getInstanse()?.toggleSoft(0, 0)
            binding.elTopicTitle.requestFocus()
        },500)

        // In edit mode, the title and body are decoded from HTML, and <p> tags are removed from
        // the body before decoding. setText fires the watchers, so publishTitle and publishText
        // are filled. The category is rebuilt from the thread's own id, names and parent id, so
        // the label and createTopic work without opening the dialog.
        if (editMode){
            binding.elTopicTitle.setText(Html.fromHtml(editModel?.title))
            binding.etContent.setText(Html.fromHtml(editModel?.content?.text!!.replace("<p>","").replace("</p>","")))
            binding.elTopicTitle.setSelection(binding.elTopicTitle.text.length)
            binding.etContent.setSelection(binding.etContent.text.length)
            category = BBSCategoryModel("",
                0,
                false,
                editModel!!.categoryId,
                editModel!!.categoryId,
                arrayListOf(),
                "",
                null,
                "",
                editModel!!.categoryName,
                editModel!!.parentCategoryName,
                parentid = editModel!!.parentCategoryId
            )
            binding.tvPublishPosition.text = if (category?.parentid==0){
                category?.name
            }else{
                "${category?.parentName}/${category?.name}"
            }
            // indexes arrives untyped, as nested maps. Each element under "101" → "body" is
            // serialized back to JSON and parsed as an UpImage, so existing images show up and are
            // sent again by createTopic.
            if(editModel?.content?.indexes is Map<*,*> && (editModel?.content?.indexes as Map<*,*>)["101"]!=null) {
                val body = (((editModel?.content?.indexes as Map<*, *>)["101"] as Map<*, *>)["body"] as ArrayList<*>)
                body.forEach {
                    picListData?.add(GsonUtils.getGson().fromJson(GsonUtils.toJson(it),object  : TypeToken<UpImage>(){}.type))
                }
            }
        }else {
            if (category != null){
                binding.tvPublishPosition.text = if (category?.parentid==0){
                    category?.name
                }else{
                    "${category?.parentName}/${category?.name}"
                }
            }
        }

    }

    /**
     * Looks up the system dimension by name and returns 0 when the platform does not define it.
     */
    fun getStatusBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun getNavigationBarHeight(context: Context): Int {
        var result = 0
        val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Returns true whenever the measured root height is less than the display's full real height,
     * whatever the cause of the gap.
     */
    private fun checkDeviceHasNavigationBar(context: Context): Boolean {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val realDisplayMetrics = Point()
        display.getRealSize(realDisplayMetrics)

        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)

        getNavigationBarHeight(context)
        getStatusBarHeight(context)

        return rootHeight < realDisplayMetrics.y
    }

    /**
     * Stays 0 until the root view is measured; setPicListHeight fills it lazily.
     */
    private var rootHeight = 0
    /**
     * With images, the recycler gets the sum of each scaled image height plus 16dp, and the editor
     * wraps its content. With no images, the recycler is 0 and the editor fills the rest:
     * rootHeight − 275dp − counter height − keyboard stub. Example: a 2000 px root at density 3
     * with a 48 px counter and a 900 px keyboard gives 2000−825−48−900 = 227 px.
     */
    fun setPicListHeight(){
        if(rootHeight==0){
            rootHeight = binding.rootView.height
        }
        val picHeight  = if (picListData!=null && picListData!!.isNotEmpty()){
            var totalHeight = 0
            picListData?.forEach {
                val itemHeightDp = (((ScreenUtils.getScreenWidth()-34.toPx()) * it.fileHeight* 1.0f / it.fileWidth)) + 16.toPx()
                totalHeight += itemHeightDp.toInt()
            }
            totalHeight
        }else{
            0
        }
        val contentHeight = if (picListData!=null && picListData!!.isNotEmpty()){
            ViewGroup.LayoutParams.WRAP_CONTENT
        }else{
            rootHeight - 275.toPx() - binding.tvWordCount.height - binding.viewKeyboardStub.layoutParams.height
        }
        binding.recyclerPics.layoutParams.height = picHeight
        binding.etContent.layoutParams.height = contentHeight
        binding.etContent.requestLayout()
        binding.recyclerPics.requestLayout()
    }

    /**
     * Enabled when there is body text or at least one image. createTopic still rejects a blank
     * body, so posting images alone stops at its first check.
     */
    fun setPublishState() {
        binding.tvPublish.isEnabled = !(publishText.isNullOrEmpty()&&(picListData.isNullOrEmpty()))
        binding.tvPublish.setSolid(
            resources.getColor(if (binding.tvPublish.isEnabled) R.color.main_color else R.color.color_F8F9FF)
        )
        binding.tvPublish.setTextColor(
            resources.getColor(if (binding.tvPublish.isEnabled) R.color.color_20222D else R.color.color_C8C9D0)
        )
    }


    /**
     * Validates in order, body first and then category, showing a short toast and returning on the
     * first failure.
     */
    private fun createTopic(){
        if (publishText.isNullOrBlank()){
            ToastUtils.showShort("请输入发布内容")
            return
        }
        if (category == null){
            ToastUtils.showShort("请选择发布位置")
            return
        }
        // Ids keep the order in which the images appear in the list.
        val imageIds = arrayListOf<String>()

        picListData?.forEach {
            imageIds.add(it.id.toString())
        }
        val publishContent = PublishContent(
            publishText!!,
            Index(
                IndexChild(
                    body = Body(imageIds)
                )
            )
        )

        // The pricing, draft and anonymity flags are fixed at "0". The title may be null.
        val params = hashMapOf(
            "categoryId" to category!!.categoryId,
            "title" to publishTitle,
            "content" to publishContent,
            "price" to "0",
            "freeWords" to "0",
            "attachmentPrice" to "0",
            "draft" to "0",
            "anonymous" to "0",
        )
        // Only updates carry threadId, which identifies the thread being edited.
        if (editMode) {
            params["threadId"] = editModel?.threadId
        }

        val url = if (editMode) "api/v3/thread.update" else "api/v3/thread.create"
        AFApiCore.bbsPostRequest(
            url,
            params, true, LifecyclePlainTextResult2(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, msg: String?) {
                        ToastUtils.showShort(msg)
                    }

                    // A response that parses to null does nothing. On code 0 the screen finishes,
                    // and then either the edit callback receives the saved thread, or the detail
                    // screen of the new thread is opened. Any other code shows the server message.
                    override fun onResult(result: String?) {
                        LogUtils.e(result)
                        val bBSApiResult = GsonUtils.getGson().fromJson<BBSApiResult<BbsThreadModel.BbsThreadItem>>(
                            result, object : TypeToken<BBSApiResult<BbsThreadModel.BbsThreadItem>>() {}.type
                        )
                        if (bBSApiResult != null) {
                            if (bBSApiResult.code == 0) {
                                ToastUtils.showShort("发布成功")
                                finish()
                                if (editMode){
                                    mCallback?.invoke(bBSApiResult.data)
                                }else{
                                    TopicDetailActivity.startTopicDetailActivity(this@PublishTopicActivity,bBSApiResult.data.threadId.toString())
                                }
                            }else{
                                ToastUtils.showShort(bBSApiResult.message)
                            }
                        }
                    }

                }
            )
        )
    }

    companion object{
        /**
         * Held statically, so each start call overwrites it. It is cleared when the screen that
         * received it finishes.
         */
        var mCallback:((BbsThreadModel.BbsThreadItem)->Unit)?= null

        /**
         * Edit-only entry point: it stores the callback, then launches with the thread JSON that
         * initActivity parses.
         */
        fun startPublishTopicActivity(context: Context,editContent: String,callback: ((BbsThreadModel.BbsThreadItem)->Unit)){
            mCallback = callback
            context.startActivity(Intent(context, PublishTopicActivity::class.java).putExtra("editContent",editContent))
        }
        /**
         * Every call replaces mCallback, even with null, so only the most recent launch's callback
         * remains.
         */
        fun startPublishTopicActivity(context: Context,category : String?=null,topic : String?=null,editContent: String?=null,callback: ((BbsThreadModel.BbsThreadItem)->Unit)?=null){
            mCallback = callback
            val intent = Intent(context, PublishTopicActivity::class.java)
            editContent?.apply {
                intent.putExtra("editContent",editContent)
            }
            if (category != null) {
                intent.putExtra("category",category)
            }
            if (topic != null) {
                intent.putExtra("topic",topic)
            }
            context.startActivity(intent)

        }

    }
    private var keyboardChangeListener: KeyboardChangeListener? = null

    /**
     * The list the recycler shows and createTopic reads. The upload callback, the close button and
     * the edit-mode pre-fill all change it.
     */
    var picListData : ArrayList<UpImage>? = null

    /**
     * Captures whatever mCallback holds when this instance is constructed.
     */
    private val mLaunchCallback = mCallback
    override fun onDestroy() {
        // The identity check means a finishing screen clears only its own callback, not one stored
        // by a later launch.
        if (isFinishing && mCallback === mLaunchCallback) mCallback = null
        super.onDestroy()
    }
}

/*
 * Bottom popup for choosing a topic tag, either by typing one or by picking a suggestion. Each
 * edit stores the text in mTopicStr and requests matching topics from the BBS server; when the
 * text is empty it requests recommended topics instead. Each accepted response replaces the
 * contents of topicListData, the same list the RecyclerView adapter renders. A response is dropped
 * if its query no longer equals the current text. The confirm button passes the typed text to the
 * callback, and tapping a row passes that suggestion.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemAddTopicItemBinding
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.TopicModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseBottomPopupView

/**
 * description：添加话题标签 dialog
 */
class AddTopicTagDialog : BaseBottomPopupView {

    /**
     * The LengthFilter set in onCreate uses this value, so the input can never exceed 130
     * characters.
     */
    private var maxInputLength: Int = 130
    /**
     * This stays null until the first edit. It is used to discard stale responses and to split
     * each row into a typed part and a remaining part.
     */
    private var mTopicStr: String? = null
    /**
     * This same list instance is given to the adapter as its models. Clearing it, adding to it,
     * and then calling notifyDataSetChanged refreshes the rows without a new assignment.
     */
    private var topicListData: ArrayList<String>? = null
    private var mAddTopicTagCallBack: ((String) -> Unit)? = null
    private lateinit var topicList: RecyclerView
    private lateinit var etContent: EditText
    private lateinit var tvSure: SuperTextView

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        addTopicTagCallBack: ((String) -> Unit)?
    ) : this(context) {
        mAddTopicTagCallBack = addTopicTagCallBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topic_publish_addtag
    }

    override fun onCreate() {
        super.onCreate()
        topicListData = ArrayList()
        topicList = findViewById(R.id.recycler_topics)
        etContent = findViewById(R.id.et_content)
        tvSure = findViewById(R.id.tv_sure)

        etContent.filters = arrayOf(InputFilter.LengthFilter(maxInputLength))
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val topicStr = s.toString()
                mTopicStr = topicStr
                getTopics(topicStr)
            }

        })

        tvSure.setOnClickListener {
            dismissWith {
                // The callback runs only after the dismiss completes. Null or blank text sends
                // nothing.
                if (mTopicStr != null && !mTopicStr!!.isBlank()) {
                    mAddTopicTagCallBack?.invoke(mTopicStr!!)
                }
            }
        }

        topicList.linear().setup {
            addType<String>(R.layout.item_add_topic_item)
            onBind {
                val binding = getBinding<ItemAddTopicItemBinding>()
                val topic = getModel<String>()
                // For example, typed "and" and topic "android" show "and" plainly, followed by
                // "roid" in the span colour.
                if (!mTopicStr.isNullOrBlank() && topic.startsWith(mTopicStr!!)) {
                    // Typed text first, the rest of the suggestion in a different colour
                    binding.tvTopic.text = mTopicStr
                    val replace = topic.removePrefix(mTopicStr!!)
                    // If the suggestion equals the typed text exactly, nothing is appended.
                    if (!replace.isBlank()) {
                        val newtag = SpannableString(replace)
                        newtag.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.color_20222D)),
                            0,
                            newtag.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvTopic.append(newtag)
                    }
                } else {
                    binding.tvTopic.text = topic
                }

                binding.root.setOnClickListener {
                    // Unlike the confirm button, this invokes the callback before dismissing.
                    mAddTopicTagCallBack?.invoke(getModel<String>())
                    dismiss()
                }
            }
        }.models = topicListData

        // This is the initial load with an empty query, so it fetches recommended topics.
        // mTopicStr is still null here and counts as "" in the stale check.
        getTopics("")
    }

    private fun getTopics(topicStr: String?) {
        // A non-empty query filters by content, and an empty one asks for recommended topics. Both
        // request the first page of 20.
        val params = if (topicStr!!.isNotEmpty()) {
            hashMapOf<String, String>(
                "filter[content]" to topicStr,
                "page" to "1",
                "perPage" to "20"
            )
        } else {
            hashMapOf<String, String>(
                "page" to "1",
                "filter[recommended]" to "1",
                "perPage" to "20"
            )
        }
        AFApiCore.bbsGetRequest(
            "api/v3/topics.list",
            params,
            LifecyclePlainTextResult2(
                this,
                object : HttpX.IPlainTextResult {
                    override fun onResult(text: String?) {
                        LogUtils.e(text)
                        // Requests overlap while the user types. Only a response whose query
                        // equals the current text, with null treated as "", is applied.
                        if (topicStr != (mTopicStr ?: "")) {
                            return
                        }
                        val apiResult =
                            GsonUtils.getGson().fromJson<BBSApiResult<TopicModel>>(
                                text,
                                TopicApiResultType().type
                            )
                        if (apiResult != null) {
                            // A non-zero code shows the server message and leaves the list as it
                            // was.
                            if (apiResult.code != 0) {
                                ToastUtils.showShort(apiResult.message)
                                return
                            }

                            topicListData?.clear()

                            if (apiResult.data.pageData.isNotEmpty()) {
                                for (data in apiResult.data.pageData) {
                                    topicListData?.add(data.content)
                                }
                            } else {
                                // When nothing matches, the typed text itself is offered as the
                                // only row, so it can still be chosen.
                                topicListData?.add(topicStr)
                            }
                            topicList.adapter?.notifyDataSetChanged()
                        }
                    }

                    // Network errors leave the current list unchanged.
                    override fun onError(code: Int, message: String?) {
                    }
                })
        )
    }
}

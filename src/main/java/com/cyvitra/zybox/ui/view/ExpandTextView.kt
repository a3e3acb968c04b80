package com.cyvitra.zybox.ui.view

import android.content.Context
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.cyvitra.zybox.R

/**
 * A TextView that shows at most [shrinkLines] lines with "…展开" at the end when its text is longer,
 * and the whole text with "收起" after it when expanded. Tapping those words switches the state and
 * reports the new one (true = shrunk) to the listener; [resetState] sets it without reporting, for
 * recycled list rows.
 */
class ExpandTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var shrinkLines = 3
    private var fullText: CharSequence = ""
    private var isShrink = true
    private var listener: ((Boolean) -> Unit)? = null
    private var ready = false
    private var laidOutWidth = 0

    init {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = 0
        ready = true
        fullText = super.getText() ?: ""
        render()
    }

    fun setOnStateChangeListener(listener: ((Boolean) -> Unit)?) {
        this.listener = listener
    }

    /** Sets shrunk (true) or expanded (false) without calling the listener. */
    fun resetState(isShrink: Boolean) {
        this.isShrink = isShrink
        render()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // The super constructor sets the text before this class's fields exist.
        if (!ready) {
            super.setText(text, type)
            return
        }
        fullText = text ?: ""
        render()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != laidOutWidth) post { render() }
    }

    private fun render() {
        val width = width - paddingLeft - paddingRight
        laidOutWidth = this.width
        if (width <= 0) {
            // Not measured yet: show the text as is until the width is known.
            super.setText(fullText, BufferType.SPANNABLE)
            return
        }
        val layout = makeLayout(fullText, width)
        if (layout.lineCount <= shrinkLines) {
            super.setText(fullText, BufferType.SPANNABLE)
            return
        }
        val builder = SpannableStringBuilder()
        if (isShrink) {
            val more = "…" + context.getString(R.string.expand_text_expand)
            var end = layout.getLineEnd(shrinkLines - 1)
            // Cut characters until the text plus "…展开" fits in the allowed lines.
            while (end > 0) {
                val candidate = SpannableStringBuilder(fullText.subSequence(0, end)).append(more)
                if (makeLayout(candidate, width).lineCount <= shrinkLines) break
                end--
            }
            var cut = fullText.subSequence(0, end)
            while (cut.isNotEmpty() && cut.last() == '\n') cut = cut.subSequence(0, cut.length - 1)
            builder.append(cut).append("…")
            appendToggle(builder, context.getString(R.string.expand_text_expand))
        } else {
            builder.append(fullText).append(" ")
            appendToggle(builder, context.getString(R.string.expand_text_shrink))
        }
        super.setText(builder, BufferType.SPANNABLE)
    }

    private fun appendToggle(builder: SpannableStringBuilder, word: String) {
        val start = builder.length
        builder.append(word)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                isShrink = !isShrink
                render()
                listener?.invoke(isShrink)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = context.getColor(R.color.main_color)
                ds.isUnderlineText = false
            }
        }, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun makeLayout(text: CharSequence, width: Int): Layout =
        StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .build()
}

/*
 * Edits text that mixes words and pictures, and reads and writes it as HTML. fromHtml parses HTML
 * into spans and swaps Html's image spans for RichImageSpans, whose UrlDrawable shows a grey box
 * until Glide delivers the picture. After that, relayout re-sets the span so the line takes the
 * picture's size. toHtml walks the text and writes image spans as img tags, italic spans as em and
 * the rest through plain. Every edit reports the new HTML to the listener unless the silent flag
 * set by setHtml is on.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * An editor of text with pictures. What it holds is read and written as HTML: line breaks are
 * `<br>`, topics are `<em>#topic#</em>`, pictures are `<img src="url">`, runs of spaces are
 * `&nbsp;`. Pictures are loaded from their url and shown at the editor's width.
 */
class RichEditor @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Receives the whole content as HTML after each edit.
     */
    fun interface OnTextChangeListener {
        fun onTextChange(text: String?)
    }

    private var textChangeListener: OnTextChangeListener? = null
    /**
     * True only while setHtml replaces the text, so the watcher stays quiet.
     */
    private var silent = false

    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        isSingleLine = false
        gravity = Gravity.TOP or Gravity.START
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The HTML is rebuilt from the whole text on every change, so the cost grows with
                // the length of the content.
                if (!silent) textChangeListener?.onTextChange(html)
            }
        })
    }

    /** The content as HTML. */
    val html: String
        get() = toHtml(text ?: "")

    /** Replaces the content; the text change listener is not called. */
    fun setHtml(html: String?) {
        // The flag is cleared in finally, so a failing setText cannot leave the listener muted.
        silent = true
        try {
            setText(fromHtml(html ?: ""))
            setSelection(length())
        } finally {
            silent = false
        }
    }

    /** Inserts an HTML piece at the cursor (replacing the selection). */
    fun insertHtml(html: String) {
        // The HTML is parsed the same way setHtml parses it, so pictures in the piece load too.
        replaceSelection(fromHtml(html))
    }

    /** Inserts a picture on a line of its own at the cursor; [id] is kept as its alt text. */
    fun insertImage(url: String, id: Int) {
        val piece = SpannableStringBuilder()
        // A selection of -1 (none) is treated as the start.
        val start = selectionStart.coerceAtLeast(0)
        // A newline goes in front unless the cursor is at the start or just after a newline. After
        // "abc" the piece is "\n", the object character, then "\n".
        if (start > 0 && text?.get(start - 1) != '\n') piece.append("\n")
        val imgStart = piece.length
        piece.append(OBJECT_CHAR)
        // The id becomes the span's alt text, which toHtml writes back as alt="id".
        piece.setSpan(newImageSpan(url, id.toString()), imgStart, piece.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        piece.append("\n")
        replaceSelection(piece)
    }

    fun scrollToBottom() {
        setSelection(length())
        // Posted so it runs after the new selection has been laid out.
        post { bringPointIntoView(length()) }
    }

    fun setEditorBackgroundColor(color: Int) = setBackgroundColor(color)

    fun setEditorFontColor(color: Int) = setTextColor(color)

    /** Size in sp. */
    fun setEditorFontSize(size: Int) = setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())

    fun setPlaceholder(placeholder: String?) {
        hint = placeholder
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces all input filters, not just an earlier length filter.
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener?) {
        textChangeListener = listener
    }

    private fun replaceSelection(piece: CharSequence) {
        val editable = text ?: return
        // The minimum and maximum handle a selection made backwards, and -1 (no selection) means
        // the end of the text.
        val start = minOf(selectionStart, selectionEnd).let { if (it < 0) editable.length else it }
        val end = maxOf(selectionStart, selectionEnd).let { if (it < 0) editable.length else it }
        editable.replace(start, end, piece)
        // Clamped because a length filter may have shortened the inserted piece.
        setSelection((start + piece.length).coerceAtMost(length()))
    }

    private fun fromHtml(html: String): Spannable {
        // In legacy mode <em> becomes an italic StyleSpan, which toHtml turns back into <em>.
        val parsed = SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY))
        // Html gives plain ImageSpans; they are swapped for ones that load their picture.
        for (span in parsed.getSpans(0, parsed.length, ImageSpan::class.java)) {
            val s = parsed.getSpanStart(span)
            val e = parsed.getSpanEnd(span)
            parsed.removeSpan(span)
            // Html's span has no alt text, so pictures parsed from HTML lose any alt they had.
            parsed.setSpan(newImageSpan(span.source ?: "", null), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A paragraph ends with "\n\n" in the parsed text; the trailing break adds nothing.
        while (parsed.isNotEmpty() && parsed.last() == '\n' && !html.trimEnd().endsWith("<br>")) {
            parsed.delete(parsed.length - 1, parsed.length)
        }
        return parsed
    }

    private fun toHtml(text: CharSequence): String {
        val spanned = text as? Spanned
        val out = StringBuilder()
        var i = 0
        while (i < text.length) {
            // Only an image span that starts exactly at i counts, so a span that began earlier is
            // not written twice.
            val images = spanned?.getSpans(i, i + 1, RichImageSpan::class.java)
                ?.filter { spanned.getSpanStart(it) == i }
            if (!images.isNullOrEmpty()) {
                val img = images[0]
                out.append("<img src=\"").append(escape(img.source ?: "")).append('"')
                img.alt?.let { out.append(" alt=\"").append(escape(it)).append('"') }
                out.append(" />")
                // Jumps past the span's characters. The coerce keeps the loop moving even if the
                // span is empty.
                i = spanned.getSpanEnd(img).coerceAtLeast(i + 1)
                continue
            }
            // Example: "hi #t# " with "#t#" italic gives "hi <em>#t#</em> ".
            val italic = spanned?.getSpans(i, i + 1, StyleSpan::class.java)
                ?.firstOrNull { it.style == Typeface.ITALIC && spanned.getSpanStart(it) == i }
            if (italic != null) {
                val end = spanned.getSpanEnd(italic)
                out.append("<em>").append(plain(text.subSequence(i, end))).append("</em>")
                i = end
                continue
            }
            // Plain text runs up to the next image or italic start, so that span is caught on the
            // next pass.
            val next = nextBoundary(spanned, i, text.length)
            out.append(plain(text.subSequence(i, next)))
            i = next
        }
        return out.toString()
    }

    /** The next index at which an image or italic span starts (or the end). */
    private fun nextBoundary(spanned: Spanned?, from: Int, end: Int): Int {
        spanned ?: return end
        var next = end
        // Searching from from + 1 skips spans that start at from, which the caller has already
        // handled.
        for (span in spanned.getSpans(from + 1, end, Any::class.java)) {
            if (span is RichImageSpan || (span is StyleSpan && span.style == Typeface.ITALIC)) {
                val s = spanned.getSpanStart(span)
                if (s in (from + 1) until next) next = s
            }
        }
        return next
    }

    private fun plain(part: CharSequence): String {
        val sb = StringBuilder()
        for ((index, c) in part.withIndex()) {
            when {
                c == '\n' -> sb.append("<br>")
                c == '\u00A0' -> sb.append("&nbsp;")
                // The second and later spaces of a run would collapse in HTML.
                c == ' ' && index > 0 && (part[index - 1] == ' ' || part[index - 1] == '\u00A0') ->
                    sb.append("&nbsp;")
                // An object character that is not the start of an image span is dropped.
                c == OBJECT_CHAR -> {}
                else -> sb.append(escape(c.toString()))
            }
        }
        return sb.toString()
    }

    private fun escape(s: String) =
        s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    private fun newImageSpan(url: String, alt: String?): RichImageSpan {
        val drawable = UrlDrawable()
        val span = RichImageSpan(drawable, url, alt)
        // Before the first layout the width is 0, so the screen width minus padding is used
        // instead.
        val maxWidth = (width - paddingLeft - paddingRight).takeIf { it > 0 }
            ?: (resources.displayMetrics.widthPixels - paddingLeft - paddingRight)
        // The placeholder is 16:9 at full width, for example 1000 × 562.
        drawable.setBounds(0, 0, maxWidth, maxWidth * 9 / 16)
        if (url.isNotEmpty()) {
            Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // A size of 0 or less (unknown) falls back to the placeholder's size.
                    val w = resource.intrinsicWidth.takeIf { it > 0 } ?: maxWidth
                    val h = resource.intrinsicHeight.takeIf { it > 0 } ?: (maxWidth * 9 / 16)
                    // Wide pictures shrink to the editor width and keep their aspect ratio, so
                    // 2000 × 1000 becomes 1000 × 500. Smaller ones, such as 400 × 300, keep their
                    // size.
                    val shownWidth = minOf(w, maxWidth)
                    drawable.setInner(resource, shownWidth, h * shownWidth / w)
                    relayout(span)
                }

                // Nothing is released here: the picture stays in the drawable after Glide clears
                // the target.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
        return span
    }

    /** Setting the span again makes the text lay out with the picture's new size. */
    private fun relayout(span: RichImageSpan) {
        val editable = text ?: return
        val s = editable.getSpanStart(span)
        val e = editable.getSpanEnd(span)
        // The span may have been deleted from the text before its picture arrived.
        if (s < 0 || e < 0) return
        editable.removeSpan(span)
        // ImageSpan measures the drawable's bounds, so setting the span again makes the line grow
        // to the picture's new size.
        editable.setSpan(span, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private class RichImageSpan(drawable: Drawable, source: String, val alt: String?) :
        ImageSpan(drawable, source, ALIGN_BOTTOM)

    /** Shows a grey box until the picture arrives, then the picture. */
    private class UrlDrawable : Drawable() {
        /**
         * The grey box shown until setInner is called.
         */
        private var inner: Drawable = ColorDrawable(Color.parseColor("#F1F2F5"))

        fun setInner(drawable: Drawable, width: Int, height: Int) {
            inner = drawable
            setBounds(0, 0, width, height)
            invalidateSelf()
        }

        override fun draw(canvas: Canvas) {
            // The inner drawable is drawn inside this drawable's bounds, which the span uses for
            // its size.
            inner.bounds = bounds
            inner.draw(canvas)
        }

        override fun setAlpha(alpha: Int) {
            inner.alpha = alpha
        }

        override fun setColorFilter(colorFilter: ColorFilter?) {
            inner.colorFilter = colorFilter
        }

        @Deprecated("Deprecated in Java")
        override fun getOpacity() = PixelFormat.TRANSLUCENT
    }

    private companion object {
        /**
         * The object replacement character that every picture stands on in the text.
         */
        const val OBJECT_CHAR = '\uFFFC'
    }
}

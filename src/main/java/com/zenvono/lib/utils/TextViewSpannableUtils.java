/*
 * Shows a message in a TextView with one substring styled as an underlined link, optionally
 * coloured and clickable; empty input clears the view.
 */
package com.zenvono.lib.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public class TextViewSpannableUtils {

    /**
     *
     * @param text 消息文本
     * @param subText 需要改变的文本
     * @param color 改变文本的颜色
     * @param textView 展示的文本 view
     * @param clickableSpan 事件
     */
    public static void setSpannable(String text, String subText, String color, TextView textView, ClickableSpan clickableSpan){

        // With a null view nothing happens; with empty text or subText the view is cleared.
        if (StringUtil.isEmpty(text) || StringUtil.isEmpty(subText) || textView == null){
            if (textView != null) {
                textView.setText("");
            }
        } else {
            // Only the first occurrence is styled. For text "Read the terms" and subText "terms",
            // start is 9 and end is 14, the exclusive end that setSpan expects.
            int start = text.indexOf(subText);
            int end = start + subText.length();
            if (start >= 0){
                SpannableString spannableString = new SpannableString(text);

                if (clickableSpan != null){
                    spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                if (StringUtil.noEmpty(color)){
                    // Color.parseColor throws IllegalArgumentException for unrecognised strings,
                    // so color must be a form such as "#FF0000" or a known colour name.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                spannableString.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // Without LinkMovementMethod the TextView would not pass touches to the
                // ClickableSpan; it is set even when no span is given.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(spannableString);
            } else {
                // When subText does not occur, the plain text is shown without styling.
                if (StringUtil.noEmpty(text)){
                    textView.setText(text);
                } else {
                    textView.setText("");
                }
            }
        }
    }

}

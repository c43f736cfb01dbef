/*
 * Renders an HTML string or string resource as text whose links are red and clickable.
 * Html.fromHtml parses the markup. Each resulting URLSpan gets a ClickableSpan and a color span
 * over the same range. A tap passes that span's URL to the listener stored by the latest
 * setHtmlContent call. LinkMovementMethod is what lets the spans receive taps.
 */
package com.tg.live.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class HtmlTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?=null
) : AppCompatTextView(context, attributeSet) {
    /**
     * Replaced on every setHtmlContent call, so only the most recent listener receives clicks;
     * null makes taps do nothing.
     */
    private var urlClickListener: ((String) -> Unit)? = null

    fun setHtmlTextRes(res: Int, listener: ((String) -> Unit)? = null) {
        val text = context.getString(res)
        setHtmlContent(text, listener)
    }

    fun setHtmlContent(html: String, listener: ((String) -> Unit)? = null) {
        this.urlClickListener = listener
        autoLinkMask = Linkify.ALL

        text = fromHtmlWithLinks(html)
        // Without this movement method, ClickableSpans in the text never get onClick.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun fromHtmlWithLinks(s: String): CharSequence {
        val result = Html.fromHtml(s)
        val spanText = SpannableStringBuilder(result)
        // 将URLSpan都处理成ClickSpan
        val spans = spanText.getSpans(0, result.length, URLSpan::class.java)
        for (span in spans) {
            linkClickableSpan(spanText, span)
        }
        return spanText
    }

    /**
     * The URLSpan is left in place, and both new spans copy its start, end and flags; for example,
     * in "<a href='x'>Go</a>" the link spans 0..2, so the clickable and red spans also cover 0..2.
     */
    private fun linkClickableSpan(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The listener is read at click time, so a later assignment to urlClickListener
                // applies to text that is already shown.
                urlClickListener?.invoke(span.url)
            }
        }
        val colorSpan = ForegroundColorSpan(Color.RED)
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.setSpan(colorSpan, start, end, flags)
    }

    fun resetState() {

    }

    fun setHtmlText(res: Int) {
        setHtmlTextRes(res)
    }

    fun setHtmlText(html: String) {
        setHtmlContent(html)
    }
}

/*
 * In EDIT and VIEW modes, inflates a web view themed with the body text style and loads the
 * attribute's HTML string into it as base64 data. It then subscribes the view to the fragment's
 * web content live data, tags it with the attribute, adds it to the layout and counts it. Any
 * other mode adds nothing and returns the count unchanged.
 */
package app.attributes

import android.util.Base64
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import app.attribute2.AttributeItem
import app.attribute2.AttributeLocation
import app.attribute2.AttributeMode
import app.attribute2.AttributePageEvent
import app.attribute2.AttributePageFragment
import app.attribute2.AttributeWebViewClient
import app.attribute2.NoOpLongClickListener
import app.capture.ObserverDispatcher
import app.res.DismissAnimationListener
import com.drarivia.patternlib.CareWebView
import com.drarivia.patternlib.StyleResources
import com.drarivia.sdk.models.Attribute
import com.drarivia.sdk.models.AttributeSectionGroup
import com.drarivia.sdk.models.AttributeValueHtmlBlock

class HtmlBlockAttributeItem(attribute: Attribute) : AttributeItem(attribute) {
    override fun addToLayout(attributePageFragment: AttributePageFragment, attribute: Attribute, attributeMode: AttributeMode,
        attributeSectionGroup: AttributeSectionGroup?, layout: LinearLayout, attributeLocation: AttributeLocation):  Int {
        val avHtmlBlock = attribute as AttributeValueHtmlBlock
        count = attributePageFragment.viewCount
        val displayMode = attributeMode
        when (displayMode) {
            AttributeMode.EDIT, AttributeMode.VIEW -> {
                val params =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Inflating through this themed context gives the web view the pl_body_1 style.
                val wrappedContext = ContextThemeWrapper(attributePageFragment.context, StyleResources.pl_body_1)
                // The layout is passed as parent only so the XML layout params resolve;
                // attachToRoot is false, and the view is added below with its own params.
                val mvHtmlBlock = LayoutInflater.from(wrappedContext).inflate(DismissAnimationListener.attribute_html, layout, false) as CareWebView
                mvHtmlBlock.setScrollEnabled(false)
                mvHtmlBlock.getSettings().setJavaScriptEnabled(true)
                mvHtmlBlock.setWebViewClient(AttributeWebViewClient(attributePageFragment, avHtmlBlock, 1))
                mvHtmlBlock.setOnLongClickListener(NoOpLongClickListener())
                // The HTML is encoded as UTF-8 bytes, then as unpadded base64, so loadData
                // receives the markup whole and none of its characters are read as URL escapes.
                val data: ByteArray = avHtmlBlock.mValue.toByteArray(Charsets.UTF_8)
                val base64: String = Base64.encodeToString(data, Base64.NO_PADDING)
                mvHtmlBlock.loadData(base64, "text/html; charset=UTF-8", "base64")

                // The fragment's view lifecycle owns the observer, so it is removed when the page's views are destroyed.
                attributePageFragment.webContentLiveData.observe(attributePageFragment.viewLifecycleOwner, ObserverDispatcher(avHtmlBlock, 3, mvHtmlBlock))

                // The view is tagged with the attribute it shows.
                mvHtmlBlock.setTag(avHtmlBlock)
                bindView(mvHtmlBlock)
                layout.addView(mvHtmlBlock, params)
                attributePageFragment.updateEnabledState(
                    AttributePageEvent.ATTRIBUTE_ADDED, attributeMode)
                ++count
            }
            else -> {}
        }
        return count
    }
}

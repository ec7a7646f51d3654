package app.util.compose

import android.content.Context
import android.graphics.Paint
import android.os.LocaleList
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.attribute.result.CacheDuration
import app.attribute.result.RequestQueue
import app.attribute.result.ResponseCache
import app.attribute.result.ServerRequest
import care.model.MediaSource
import care.model.ResultCallback
import network.ResponseCallbackAdapter
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.Locale

/**
 * Static helpers for spans, JSON writing, composition state, list checks and list scroll metrics;
 * instances only expose a value.
 */
abstract class ComposeUtils {

    abstract val value: Any?

    companion object {
        // The unit type of a packed text size picks the span: one type becomes an absolute pixel
        // span, the other a relative multiplier; any other type adds no span.
        fun applySpanSize(annotatedString: SpannableString, fontSize: Long, density: i2.b_2, start: Int, end: Int) {
            val fontSizeType = i2.k_2.b(fontSize)
            if (i2.l_2.a(fontSizeType, 4294967296)) {
                // Converts the size to pixels through the density; the result is rounded to an
                // integer before the span is built.
                val px = density.U(fontSize)
                setSpan(annotatedString, AbsoluteSizeSpan(ba.b_2.g0(px), false), start, end)
            } else if (i2.l_2.a(fontSizeType, 8589934592)) {
                val em = i2.k_2.c(fontSize)
                setSpan(annotatedString, RelativeSizeSpan(em), start, end)
            }
        }

        // A null list adds no span, so the text keeps whatever locale it already has.
        fun applyLocaleSpan(annotatedString: SpannableString, localeList: d2.c_2?, start: Int, end: Int) {
            if (localeList != null) {
                // Sized from the input list so the adds below do not need to grow it.
                val tags = ArrayList<Locale>(qj.s_2.Q0(localeList))
                for (locale in localeList.z) {
                    tags.add(locale.a.a)
                }
                // Locales keep the order of the input list, which sets their priority for the
                // span.
                val platformLocaleList = LocaleList(*tags.toTypedArray())
                val span = LocaleSpan(platformLocaleList)
                setSpan(annotatedString, span, start, end)
            }
        }

        fun setSpan(
            annotatedString: Spannable,
            platformSpan: Any,
            start: Int,
            end: Int
        ) {
            // Exclusive on both ends, so text inserted at either edge later is not covered by the
            // span.
            annotatedString.setSpan(platformSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Codes outside one to nine, including zero and negatives, all map to "Invalid".
        fun keyboardTypeName(keyboardType: Int): String {
            return when {
                equalInts(keyboardType, 1) -> "Text"
                equalInts(keyboardType, 2) -> "Ascii"
                equalInts(keyboardType, 3) -> "Number"
                equalInts(keyboardType, 4) -> "Phone"
                equalInts(keyboardType, 5) -> "Uri"
                equalInts(keyboardType, 6) -> "Email"
                equalInts(keyboardType, 7) -> "Password"
                equalInts(keyboardType, 8) -> "NumberPassword"
                equalInts(keyboardType, 9) -> "Decimal"
                else -> "Invalid"
            }
        }

        // Recurses into maps and lists, so deeply nested input uses stack depth in proportion to
        // its nesting.
        fun writeJsonValue(jw: p5.b_2, value: Any?) {
            when (value) {
                // Null is written as a JSON null, not skipped, so map keys with null values still
                // appear.
                null -> jw.u()
                is Map<*, *> -> {
                    jw.e()
                    value.entries.forEach { entry ->
                        jw.o(entry.key.toString())
                        writeJsonValue(jw, entry.value)
                    }
                    jw.l()
                }

                is List<*> -> {
                    jw.d()
                    value.forEach { writeJsonValue(jw, it) }
                    jw.j()
                }

                is Boolean -> jw.U(value)
                is Int -> jw.I(value)
                is Long -> jw.N(value)
                is Double -> jw.G(value)
                is p5.d_2 -> jw.R(value)
                is String -> jw.P(value)
                else -> throw IllegalStateException("Cannot write $value to Json")
            }
        }

        fun drawWithLambda(
            modifier: w0.m_2,
            onDraw: d1.g_2.() -> Unit,
            composer: l0.k_2?,
            i: Int
        ) {
            val composerImpl = composer as l0.z_2
            composerImpl.U(-932836462)
            // Collects which arguments changed so drawing can be skipped when nothing did.
            var dirty = i
            // A zero in these bits means the caller did not say whether the modifier changed, so
            // it is compared here; 4 marks changed and 2 unchanged.
            if ((i and 0xe) == 0) {
                dirty = (if (composerImpl.e(modifier)) 4 else 2) or i
            }
            // Same check for the draw lambda in the next bit group, where 32 marks changed and 16
            // unchanged.
            if ((i and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.e(onDraw)) 32 else 16)
            }
            // Drawing is skipped only when both arguments are known unchanged and the composer
            // allows skipping.
            if ((dirty and 0x5b) == 18 && composerImpl.w()) {
                composerImpl.N()
            } else {
                ba.a_2.g(modifier.drawBehindModifier(onDraw), composerImpl, 0)
            }
            val scope = composerImpl.r()
            if (scope != null) {
                // Stores a restart lambda with the original flags so this call can run again when
                // its scope is invalidated.
                scope.d = w.r_2(i, 0, modifier, onDraw)
            }
        }

        fun createDefaultDrawState(): b1.e_2 {
            return b1.e_2().apply {
                // Anti-aliasing, bitmap filtering and dithering are all on by default.
                a = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
                b = 3
            }
        }

        fun checkIndex(list: List<*>, index: Int) {
            val size = list.size
            // Valid indices are zero through size minus one, so any index fails on an empty list.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    "Index $index is out of bounds. The list has $size elements."
                )
            }
        }

        // The range is half open: toIndex may equal the size, and fromIndex equal to toIndex is an
        // empty range that passes.
        fun checkRange(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            // Order is checked first, so a reversed range throws IllegalArgumentException even
            // when its bounds are also out of range.
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(
                    "Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex)."
                )
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException(
                    "fromIndex ($fromIndex) is less than 0."
                )
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException(
                    "toIndex ($toIndex) is more than than the list size ($size)"
                )
            }
        }

        fun y.l_2.rememberBooleanState(
            composer: l0.k_2?,
            changed: Int
        ): l0.f1_2 {
            val composerImpl = composer as l0.z_2
            var remembered = tm.f_2.f(composerImpl, -1692965168, -492369756)
            // The sentinel means nothing is stored yet, so a false state is created once and kept
            // for later recompositions.
            if (remembered === l0.j_2.z) {
                remembered = l0.a0_2.E(false, l0.p2_2.a)
                composerImpl.f0(remembered)
            }
            composerImpl.p(false)
            val componentState = remembered as l0.f1_2
            // Runs an effect keyed on the receiver, which gets both the receiver and the shared
            // state.
            l0.a0_2.d(this, y.s_2(this, componentState, null), composerImpl)
            composerImpl.p(false)
            return componentState
        }

        fun computeItemsVisible(
            state: m3.d1_2,
            orientation: m3.d0_2,
            firstVisibleView: View?,
            lastVisibleView: View?,
            layoutManager: m3.s0_2,
            reverseLayout: Boolean
        ): Int {
            // No children, no items, or a missing edge view gives zero rather than a guess.
            if (layoutManager.v() == 0 || state.b() == 0 || firstVisibleView == null || lastVisibleView == null) {
                return 0
            }

            return if (!reverseLayout) {
                // Counts positions inclusively; first at 3 and last at 7 gives 5.
                Math.abs(m3.s0_2.E(firstVisibleView) - m3.s0_2.E(lastVisibleView)) + 1
            } else {
                val extraLayoutSpace = orientation.b(lastVisibleView) - orientation.d(firstVisibleView)
                // In the reverse layout the result is a pixel span between the edge views, capped
                // by the space the orientation reports.
                val extraVerticalSpace = Math.min(orientation.g(), extraLayoutSpace)
                extraVerticalSpace
            }
        }

        fun computeOffsetForItems(
            state: m3.d1_2,
            orientation: m3.d0_2,
            firstVisibleView: View?,
            lastVisibleView: View?,
            layoutManager: m3.s0_2,
            reverseLayout: Boolean,
            stackFromEnd: Boolean
        ): Int {
            if (layoutManager.v() == 0 || state.b() == 0 || firstVisibleView == null || lastVisibleView == null) {
                return 0
            }

            val minPosition = Math.min(m3.s0_2.E(firstVisibleView), m3.s0_2.E(lastVisibleView))
            val maxPosition = Math.max(m3.s0_2.E(firstVisibleView), m3.s0_2.E(lastVisibleView))

            val startLeftOffset = if (stackFromEnd) {
                // When stacking from the end, the offset counts items after the last visible one;
                // 20 items with max position 14 gives 5.
                Math.max(0, state.b() - maxPosition - 1)
            } else {
                Math.max(0, minPosition)
            }

            if (!reverseLayout) {
                return startLeftOffset
            }

            val itemSize = Math.abs(orientation.b(lastVisibleView) - orientation.d(firstVisibleView))
            val visibleItemRange = Math.abs(m3.s0_2.E(firstVisibleView) - m3.s0_2.E(lastVisibleView)) + 1
            // Average pixels per visible item; 500 pixels across 5 items gives 100.
            val proportionOfVisibleWidth = itemSize.toFloat() / visibleItemRange

            // Scales the item offset to pixels and adds how far the first view sits from the start
            // edge.
            return Math.round(startLeftOffset * proportionOfVisibleWidth + (orientation.f() - orientation.d(firstVisibleView)))
        }

        fun computeItemsRange(
            state: m3.d1_2,
            orientation: m3.d0_2,
            firstVisibleView: View?,
            lastVisibleView: View?,
            layoutManager: m3.s0_2,
            reverseLayout: Boolean
        ): Int {
            if (layoutManager.v() == 0 || state.b() == 0 || firstVisibleView == null || lastVisibleView == null) {
                return 0
            }

            if (!reverseLayout) {
                // Without the reverse layout the range is just the item count.
                return state.b()
            }

            val itemSize = orientation.b(lastVisibleView) - orientation.d(firstVisibleView)
            val visibleItemRange = Math.abs(m3.s0_2.E(firstVisibleView) - m3.s0_2.E(lastVisibleView)) + 1
            val averageWidth = itemSize.toFloat() / visibleItemRange
            val totalItemCount = state.b()
            // Estimates the full length in pixels; 100 pixels per item times 20 items gives 2000.
            val estimatedRangeSize = averageWidth * totalItemCount

            return estimatedRangeSize.toInt()
        }

        fun w0.m_2.drawBehindModifier(onDraw: d1.g_2.() -> Unit): w0.m_2 =
            this.N(y0.c_2(onDraw))

        fun modifierWithDraw(onDraw: (Any?) -> Unit): w0.m_2 =
            q7.f_2.x(w0.k_2.z,
                androidx.compose.ui.platform.s_2.J,
                w.y0_2(onDraw, 1))

        fun w0.m_2.drawWithContentModifier(onDraw: d1.g_2.() -> Unit): w0.m_2 =
            this.N(y0.g_2(onDraw))

        fun createProfileRequest(providerId: Long, mediaSource: MediaSource, requestQueue: RequestQueue, callback: ResultCallback, isForce: Boolean): Int {
            val request = ServerRequest(
                "provider/profile/$providerId",
                1
            ).apply {
                addStringParam("serviceId", MediaSource.getServiceId(mediaSource))
            }
            // The key format must stay in step with the pattern used in deleteProfileCache, or
            // cached profiles will not be cleared.
            val requestCacheKey = "profile_${providerId}_${MediaSource.getServiceId(mediaSource)}"
            request.apply {
                forceRefresh = isForce
                useCache = true
                cacheKeyUrl = "Provider"
                cacheKeyParams = requestCacheKey
                cacheDuration = CacheDuration.HOUR
            }

            request.send(
                requestQueue, ResponseCallbackAdapter(
                    false,
                    callback,
                    5
                )
            )
            // The returned id lets the caller track this request.
            return request.requestId
        }

        // Searches only below the parent: a parent whose own id matches is not returned, and a
        // non-group parent gives null.
        fun findViewByIdRecursive(id: Int, parentView: View?): View? {
            if (parentView is ViewGroup) {
                val viewGroup: ViewGroup = parentView
                val count = viewGroup.childCount
                for (i in 0 until count) {
                    // Children are searched in index order and the first match wins.
                    val view = viewGroup.getChildAt(i).findViewById<View>(id)
                    if (view != null) {
                        return view
                    }
                }
            }
            return null
        }

        // The character at offset itself is never checked, so a newline there is skipped; when
        // none follows, the length is returned.
        fun CharSequence.indexOfNewline(offset: Int): Int {
            for (index in offset + 1 until this.length) {
                if (this[index] == '\n') {
                    return index
                }
            }

            return this.length
        }

        // Only non-empty strings and non-empty ArrayLists run the action; other types, empty
        // values and null are ignored.
        fun ifNotEmpty(value: Serializable?, action: () -> Unit) {
            if (value is String && !TextUtils.isEmpty(value)) {
                action.invoke()
            } else if (value is ArrayList<*> && value.size > 0) {
                action.invoke()
            }
        }

        fun deleteProfileCache(providerId: Long) {
            // The trailing wildcard clears profile entries for every service of the provider; it
            // must match the key format built in createProfileRequest.
            ResponseCache.getInstance().invalidate("Provider", "profile_${providerId}_%")
        }

        fun lerp(
            start: Float,
            stop: Float,
            fraction: Float
        ): Float = (1 - fraction) * start + fraction * stop

        fun createLazyValue(init: () -> Any?) = q1.d_2(init)

        fun rememberSaveableValue(
            vararg inputs: Any?,
            saver: t0.s_2<Any?, Any>?,
            init: () -> Any?,
            composer: l0.k_2?,
            defaultMask: Int
        ): Any? {
            val composerImpl = composer as l0.z_2
            composerImpl.T(441892779)
            var actualSaver = saver
            // This bit means the caller passed no saver, so the default one is used.
            if ((defaultMask and 2) != 0) {
                actualSaver = t0.t_2.a
            }
            composerImpl.T(1059366469)
            // The key is the composer's position value in base 36, so it depends on where this
            // call sits in the composition.
            val key = composerImpl.L.toString(36)
            composerImpl.p(false)
            val typedSaver = actualSaver as t0.s_2<Any?, Any>
            val registry = composerImpl.i(t0.r_2.a) as t0.n_2?
            composerImpl.T(-568225417)
            var invalid = false
            for (input in inputs) {
                // Every input is compared, with no early exit, so the composer records each of
                // them.
                invalid = invalid or composerImpl.e(input)
            }
            var componentState = composerImpl.z()
            if (invalid || componentState === l0.j_2.z) {
                // Restores the value from the registry when available, otherwise creates it.
                val restored = registry?.d(key)
                // A restored value the saver turns into null falls back to init, as does a missing
                // one.
                componentState = if (restored != null) typedSaver.b.invoke(restored) else null
                if (componentState == null) {
                    componentState = init.invoke()
                }
                composerImpl.f0(componentState)
            }
            composerImpl.p(false)
            if (registry != null) {
                val saverState = l0.a0_2.H(typedSaver, composerImpl)
                val valueState = l0.a0_2.H(componentState, composerImpl)
                // Registers the value under the key so it can be saved later, reading the latest
                // saver and value through their states.
                l0.a0_2.c(registry, key, v.a_2(registry, key, saverState, valueState, 3), composerImpl)
            }
            composerImpl.p(false)
            return componentState
        }

        @Throws(JSONException::class)
        fun parseAuthorizationRequest(
            json: String?, authorization: String?
        ): ym.g_2 {
            // A null or malformed string throws JSONException before the type is checked.
            val jsonObject = JSONObject(json)
            return when {
                "authorization" == authorization -> {
                    ym.i_2.b(jsonObject)
                }

                "end_session" == authorization -> {
                    ym.u_2(
                        ym.o_2.a(jsonObject.getJSONObject("configuration")),
                        gg.a1_2.w("id_token_hint", jsonObject),
                        gg.a1_2.B("post_logout_redirect_uri", jsonObject),
                        gg.a1_2.w("state", jsonObject),
                        gg.a1_2.w("ui_locales", jsonObject),
                        gg.a1_2.z("additionalParameters", jsonObject)
                    )
                }

                else -> throw IllegalArgumentException("No AuthorizationManagementRequest found matching to this json schema")
            }
        }

        fun LinearLayout.LayoutParams.createLayoutParams(context: Context): LinearLayout.LayoutParams {
            // The receiver is ignored; a new instance is built from the context's default
            // attributes.
            return LinearLayout.LayoutParams(context, null)
        }

        fun resolveTextStyle(
            style: w1.b0_2,
            layoutDirection: i2.j_2
        ): w1.b0_2 {
            val spanStyle = style.a
            var foreground: h2.j_2 = spanStyle.a
            val unspecifiedForeground = h2.i_2.a
            // An unspecified foreground uses the default color when it is set, otherwise stays
            // unspecified.
            if (foreground == unspecifiedForeground) {
                val defaultColor = w1.x_2.d
                foreground = if (defaultColor != b1.o_2.j) {
                    h2.b_2(defaultColor)
                } else {
                    unspecifiedForeground
                }
            }
            val fontSize = spanStyle.b
            val letterSpacing = spanStyle.h
            val background = spanStyle.l
            // Every unset field is replaced by a default, so the resolved style leaves nothing
            // open.
            val resolvedSpanStyle = w1.w_2(
                foreground,
                if (hk.d0_2.t(fontSize)) w1.x_2.a else fontSize,
                spanStyle.c ?: b2.z_2.F,
                b2.x_2(spanStyle.d?.a ?: 0),
                b2.y_2(spanStyle.e?.a ?: 1),
                spanStyle.f ?: b2.q_2.z,
                spanStyle.g ?: "",
                if (hk.d0_2.t(letterSpacing)) w1.x_2.b else letterSpacing,
                h2.a_2(spanStyle.i?.a ?: 0.0f),
                spanStyle.j ?: h2.k_2.c,
                spanStyle.k ?: lh.b_2.v(),
                if (background == b1.o_2.j) w1.x_2.c else background,
                spanStyle.m ?: h2.g_2.b,
                spanStyle.n ?: b1.g0_2.d,
                spanStyle.o
            )
            val paragraphStyle = style.b
            val textDirection = paragraphStyle.b
            // A content-based direction is resolved against the layout direction.
            val resolvedTextDirection = if (textDirection == null || !h2.h_2.a(textDirection.a, 3)) {
                if (textDirection == null) {
                    when (layoutDirection) {
                        i2.j_2.Ltr -> 1
                        i2.j_2.Rtl -> 2
                    }
                } else {
                    textDirection.a
                }
            } else {
                when (layoutDirection) {
                    i2.j_2.Ltr -> 4
                    i2.j_2.Rtl -> 5
                }
            }
            val lineHeight = paragraphStyle.c
            val resolvedParagraphStyle = w1.m_2(
                h2.f_2(paragraphStyle.a?.a ?: 5),
                h2.h_2(resolvedTextDirection),
                if (hk.d0_2.t(lineHeight)) w1.n_2.a else lineHeight,
                paragraphStyle.d ?: h2.l_2.c,
                paragraphStyle.e,
                paragraphStyle.f
            )

            return w1.b0_2(resolvedSpanStyle, resolvedParagraphStyle, style.c)
        }

        fun toPixels(textUnit: Long, fontScale: Float, density: i2.b_2): Float {
            val textUnitType = i2.k_2.b(textUnit)
            // Sizes are converted to pixels by the density; the relative type is multiplied by the
            // font scale; any other type gives NaN.
            val pixels = if (i2.l_2.a(textUnitType, 4294967296)) {
                density.U(textUnit)
            } else if (i2.l_2.a(textUnitType, 8589934592)) {
                i2.k_2.c(textUnit) * fontScale
            } else Float.NaN
            return pixels
        }

        fun applyColorSpan(
            annotatedString: SpannableString,
            foreground: Long,
            start: Int,
            end: Int
        ) {
            // An unspecified color adds no span, so the text keeps its existing color.
            if (foreground != b1.o_2.j) {
                setSpan(
                    annotatedString, ForegroundColorSpan(ba.b_2.m0(foreground)),
                    start, end
                )
            }
        }

        fun equalInts(first: Int, second: Int): Boolean {
            return first == second
        }
    }
}

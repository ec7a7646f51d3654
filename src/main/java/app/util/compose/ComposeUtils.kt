/*
 * Gathers static helpers for a Compose text and layout layer: packed text sizes, colors and
 * locales become Android spans on a SpannableString, composable bodies run by handing a Composer
 * and change flags straight to lambdas, and RecyclerView geometry becomes scroll extents, offsets
 * and ranges. Other helpers write nested maps and lists to an Apollo JsonWriter, guard list
 * indices, build and invalidate cached provider profile requests, and parse AppAuth requests from
 * JSON. The three span helpers all go through setSpan. createProfileRequest and deleteProfileCache
 * share the "Provider" cache name and the profile_<providerId>_ key prefix. The companion holds no
 * fields of its own.
 */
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
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.autoSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.AndroidPaint
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.composed
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.LocaleList as ComposeLocaleList
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.api.json.JsonNumber
import com.apollographql.apollo3.api.json.JsonWriter
import net.openid.appauth.AuthorizationManagementRequest
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.EndSessionRequest
import app.attribute.result.CacheDuration
import app.attribute.result.RequestQueue
import app.attribute.result.ResponseCache
import app.attribute.result.ServerRequest
import com.drarivia.sdk.caremodules.provider.ServiceType
import care.model.ResultCallback
import network.ResponseCallbackAdapter
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Abstract base that only declares a nullable value; every helper lives in the companion and needs
 * no instance.
 */
abstract class ComposeUtils {

    /**
     * No helper in the companion reads this value.
     */
    abstract val value: Any?

    companion object {
        // Picks the span from the unit bits. If they match the first constant, the low 32 bits are
        // read as a Float sp value, converted to pixels with density and rounded for an
        // AbsoluteSizeSpan in pixels. If they match the second, the same Float becomes a
        // RelativeSizeSpan multiplier. Any other unit adds no span.
        fun applySpanSize(annotatedString: SpannableString, fontSize: Long, density: Density, start: Int, end: Int) {
            // A packed text size holds its unit type in bits 32 to 39 and its value in the low 32.
            val fontSizeType = fontSize and 0xFF00000000L
            if (fontSizeType == 4294967296) {
                // Example: 14 sp at density 2 and font scale 1 gives 28 px, and a result of 14.6
                // px would round to 15.
                val px = with(density) { Float.fromBits(fontSize.toInt()).sp.toPx() }
                setSpan(annotatedString, AbsoluteSizeSpan(px.roundToInt(), false), start, end)
            } else if (fontSizeType == 8589934592) {
                val em = Float.fromBits(fontSize.toInt())
                setSpan(annotatedString, RelativeSizeSpan(em), start, end)
            }
        }

        // A null list adds no span. Otherwise each Compose locale is rebuilt, in order, as a
        // java.util.Locale from its language tag, and one LocaleSpan wraps the resulting platform
        // LocaleList.
        fun applyLocaleSpan(annotatedString: SpannableString, localeList: ComposeLocaleList?, start: Int, end: Int) {
            if (localeList != null) {
                val tags = ArrayList<Locale>(localeList.size)
                for (locale in localeList.localeList) {
                    tags.add(Locale.forLanguageTag(locale.toLanguageTag()))
                }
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
            // Exclusive at both ends, so text later inserted exactly at start or end does not take
            // on the span.
            annotatedString.setSpan(platformSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Maps the keyboard type codes 1 to 9 to names, tested in order; any other code, including
        // 0 or negatives, gives "Invalid".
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

        // Writes value depth first through this same method. Maps become objects keyed by each
        // entry key's toString, so a null key becomes the name "null", and lists become arrays.
        // Only null, Map, List, Boolean, Int, Long, Double, JsonNumber and String are accepted;
        // anything else, a Float for example, throws IllegalStateException, which can leave an
        // object or array half written.
        fun writeJsonValue(jw: JsonWriter, value: Any?) {
            when (value) {
                null -> jw.nullValue()
                is Map<*, *> -> {
                    jw.beginObject()
                    value.entries.forEach { entry ->
                        jw.name(entry.key.toString())
                        writeJsonValue(jw, entry.value)
                    }
                    jw.endObject()
                }

                is List<*> -> {
                    jw.beginArray()
                    value.forEach { writeJsonValue(jw, it) }
                    jw.endArray()
                }

                is Boolean -> jw.value(value)
                is Int -> jw.value(value)
                is Long -> jw.value(value)
                is Double -> jw.value(value)
                is JsonNumber -> jw.value(value)
                is String -> jw.value(value)
                else -> throw IllegalStateException("Cannot write $value to Json")
            }
        }

        fun drawWithLambda(
            modifier: Modifier,
            onDraw: DrawScope.() -> Unit,
            composer: Composer?,
            i: Int
        ) {
            // Opens a restart group so the runtime can re-run this call alone when state read
            // inside it changes; it is paired with the endRestartGroup below.
            val composerImpl = composer as Composer
            composerImpl.startRestartGroup(-932836462)
            // Collects which arguments changed so drawing can be skipped when nothing did.
            var dirty = i
            // Bits 1 to 3 record the modifier: 4 if it changed, 2 if not. They are computed only
            // when the caller left them at zero.
            if ((i and 0xe) == 0) {
                dirty = (if (composerImpl.changed(modifier)) 4 else 2) or i
            }
            // Bits 4 to 6 record onDraw the same way: 32 if it changed, 16 if not.
            if ((i and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.changed(onDraw)) 32 else 16)
            }
            // Skips only when both arguments are unchanged and bit 0 is clear. With i = 0 and
            // nothing changed, dirty is 2 or 16 = 18, and masking with 0x5b keeps 18. If the
            // modifier changed, dirty is 20, which masks to 16, so the body runs.
            if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // A composable lambda runs as a function of the composer and the change flags.
                val spacer: @Composable () -> Unit = { Spacer(modifier.drawBehindModifier(onDraw)) }
                @Suppress("UNCHECKED_CAST")
                (spacer as (Composer, Int) -> Unit).invoke(composerImpl, 0)
            }
            // A non-null scope means something read during composition may change. The recompose
            // callback re-enters with bit 0 set, and because 0x5b keeps that bit, the masked value
            // is odd and cannot equal 18, so that pass never skips.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { c, _ -> drawWithLambda(modifier, onDraw, c, i or 1) }
            }
        }

        // Each call makes a fresh paint with anti-aliasing, bitmap filtering and dithering on,
        // blending source over destination.
        fun createDefaultDrawState(): AndroidPaint {
            return AndroidPaint(Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)).apply {
                blendMode = BlendMode.SrcOver
            }
        }

        // Valid indices are 0 to size minus 1, so an empty list rejects every index.
        fun checkIndex(list: List<*>, index: Int) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    "Index $index is out of bounds. The list has $size elements."
                )
            }
        }

        // Treats toIndex as exclusive, so toIndex may equal size and fromIndex equal to toIndex is
        // a valid empty range. The order test comes first, so (5, 3) on a two-element list fails
        // with IllegalArgumentException rather than an index error.
        fun checkRange(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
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

        // Returns a Boolean state that is true while at least one press from this source is still
        // held; the body runs by handing it the composer and change flags directly.
        fun InteractionSource.rememberBooleanState(
            composer: Composer?,
            changed: Int
        ): MutableState<Boolean> {
            val source = this
            val content: @Composable () -> MutableState<Boolean> = {
                // A false state is created once and kept for later recompositions.
                val componentState = remember { mutableStateOf(false) }
                // Runs an effect keyed on the receiver: the state follows whether a press is held.
                LaunchedEffect(source) {
                    // Keeps every open press so overlapping presses work: after two presses and
                    // one release the list still holds one press, and the state stays true.
                    val presses = mutableListOf<PressInteraction.Press>()
                    source.interactions.collect { interaction ->
                        when (interaction) {
                            is PressInteraction.Press -> presses.add(interaction)
                            is PressInteraction.Release -> presses.remove(interaction.press)
                            is PressInteraction.Cancel -> presses.remove(interaction.press)
                        }
                        // Set after every interaction, so interaction kinds other than press,
                        // release and cancel just rewrite the current value.
                        componentState.value = presses.isNotEmpty()
                    }
                }
                componentState
            }
            @Suppress("UNCHECKED_CAST")
            return (content as (Composer, Int) -> MutableState<Boolean>).invoke(composer as Composer, changed)
        }

        // Without reverseLayout, returns how many positions lie between the first and last visible
        // views inclusive; positions 3 and 7 give 5. With reverseLayout, returns the pixel
        // distance from the first view's decorated start to the last view's decorated end, capped
        // at the helper's total space.
        fun computeItemsVisible(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            firstVisibleView: View?,
            lastVisibleView: View?,
            layoutManager: RecyclerView.LayoutManager,
            reverseLayout: Boolean
        ): Int {
            // No children, no items or a missing edge view gives 0, here and in the two helpers
            // below.
            if (layoutManager.childCount == 0 || state.itemCount == 0 || firstVisibleView == null || lastVisibleView == null) {
                return 0
            }

            return if (!reverseLayout) {
                Math.abs(layoutManager.getPosition(firstVisibleView) - layoutManager.getPosition(lastVisibleView)) + 1
            } else {
                val extraLayoutSpace = orientation.getDecoratedEnd(lastVisibleView) - orientation.getDecoratedStart(firstVisibleView)
                val extraVerticalSpace = Math.min(orientation.totalSpace, extraLayoutSpace)
                extraVerticalSpace
            }
        }

        fun computeOffsetForItems(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            firstVisibleView: View?,
            lastVisibleView: View?,
            layoutManager: RecyclerView.LayoutManager,
            reverseLayout: Boolean,
            stackFromEnd: Boolean
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || firstVisibleView == null || lastVisibleView == null) {
                return 0
            }

            val minPosition = Math.min(layoutManager.getPosition(firstVisibleView), layoutManager.getPosition(lastVisibleView))
            val maxPosition = Math.max(layoutManager.getPosition(firstVisibleView), layoutManager.getPosition(lastVisibleView))

            // With stackFromEnd, the offset counts the items after the highest visible position;
            // 20 items with highest position 7 give 12. Otherwise it is the lowest visible
            // position. Math.max keeps it from going below 0.
            val startLeftOffset = if (stackFromEnd) {
                Math.max(0, state.itemCount - maxPosition - 1)
            } else {
                Math.max(0, minPosition)
            }

            if (!reverseLayout) {
                return startLeftOffset
            }

            // The pixel span divided by the number of visible positions gives an average item
            // size.
            val itemSize = Math.abs(orientation.getDecoratedEnd(lastVisibleView) - orientation.getDecoratedStart(firstVisibleView))
            val visibleItemRange = Math.abs(layoutManager.getPosition(firstVisibleView) - layoutManager.getPosition(lastVisibleView)) + 1
            val proportionOfVisibleWidth = itemSize.toFloat() / visibleItemRange

            // Example: a 500 px span over 5 positions gives 100 px each, so an offset of 3 gives
            // 300, plus startAfterPadding 0 minus a first-view start of -40, for 340.
            return Math.round(startLeftOffset * proportionOfVisibleWidth + (orientation.startAfterPadding - orientation.getDecoratedStart(firstVisibleView)))
        }

        // Without reverseLayout, the range is simply the item count. With it, the range is the
        // average visible item size times the item count, truncated to Int; 100 px for 20 items
        // gives 2000.
        fun computeItemsRange(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            firstVisibleView: View?,
            lastVisibleView: View?,
            layoutManager: RecyclerView.LayoutManager,
            reverseLayout: Boolean
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || firstVisibleView == null || lastVisibleView == null) {
                return 0
            }

            if (!reverseLayout) {
                return state.itemCount
            }

            val itemSize = orientation.getDecoratedEnd(lastVisibleView) - orientation.getDecoratedStart(firstVisibleView)
            val visibleItemRange = Math.abs(layoutManager.getPosition(firstVisibleView) - layoutManager.getPosition(lastVisibleView)) + 1
            val averageWidth = itemSize.toFloat() / visibleItemRange
            val totalItemCount = state.itemCount
            val estimatedRangeSize = averageWidth * totalItemCount

            return estimatedRangeSize.toInt()
        }

        fun Modifier.drawBehindModifier(onDraw: DrawScope.() -> Unit): Modifier =
            this.drawBehind(onDraw)

        // Wraps the draw in a composed modifier without inspector info; onDraw receives the draw
        // scope as an untyped argument.
        fun modifierWithDraw(onDraw: (Any?) -> Unit): Modifier =
            Modifier.composed(NoInspectorInfo) {
                Modifier.drawBehind { onDraw(this) }
            }

        fun Modifier.drawWithContentModifier(onDraw: ContentDrawScope.() -> Unit): Modifier =
            this.drawWithContent(onDraw)

        // Builds a profile request for the provider and service, sends it on the queue through a
        // response adapter and returns its request id. The response is cached for an hour under
        // the name "Provider" with the key profile_<providerId>_<serviceId>. isForce is passed on
        // as forceRefresh.
        fun createProfileRequest(providerId: Long, mediaSource: ServiceType, requestQueue: RequestQueue, callback: ResultCallback, isForce: Boolean): Int {
            val request = ServerRequest(
                "provider/profile/$providerId",
                1
            ).apply {
                addStringParam("serviceId", ServiceType.getServiceId(mediaSource))
            }
            // deleteProfileCache matches on the profile_<providerId>_ prefix, so this key layout
            // has to keep that prefix.
            val requestCacheKey = "profile_${providerId}_${ServiceType.getServiceId(mediaSource)}"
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
            return request.requestId
        }

        // Searches only the children of a ViewGroup, calling findViewById on each one, which also
        // checks that child and its descendants. The parent itself is never compared, and the
        // first match in child order wins. A null or non-group parent gives null.
        @JvmStatic
        fun findViewByIdRecursive(id: Int, parentView: View?): View? {
            if (parentView is ViewGroup) {
                val viewGroup: ViewGroup = parentView
                val count = viewGroup.childCount
                for (i in 0 until count) {
                    val view = viewGroup.getChildAt(i).findViewById<View>(id)
                    if (view != null) {
                        return view
                    }
                }
            }
            return null
        }

        // Starts after offset, so a newline at offset itself is skipped; with no later newline it
        // returns length. For the text a, b, newline, c, d, offset 0 gives 2 and offset 2 gives 5.
        fun CharSequence.indexOfNewline(offset: Int): Int {
            for (index in offset + 1 until this.length) {
                if (this[index] == '\n') {
                    return index
                }
            }

            return this.length
        }

        // Runs action only for a non-empty String or a non-empty ArrayList; null, empty values and
        // every other Serializable type do nothing.
        fun ifNotEmpty(value: Serializable?, action: () -> Unit) {
            if (value is String && !TextUtils.isEmpty(value)) {
                action.invoke()
            } else if (value is ArrayList<*> && value.size > 0) {
                action.invoke()
            }
        }

        // Invalidates under the same "Provider" name, using the profile_<providerId>_ prefix that
        // createProfileRequest writes, with % in the place of the service id.
        @JvmStatic
        fun deleteProfileCache(providerId: Long) {
            ResponseCache.getInstance().invalidate("Provider", "profile_${providerId}_%")
        }

        // The fraction is not clamped: with start 10 and stop 20, a fraction of 0.25 gives 12.5
        // and a fraction of 2 gives 30.
        fun lerp(
            start: Float,
            stop: Float,
            fraction: Float
        ): Float = (1 - fraction) * start + fraction * stop

        // Kotlin's lazy uses synchronized mode by default, so the value is computed on first
        // access and then cached.
        fun createLazyValue(init: () -> Any?) = lazy(init)

        fun rememberSaveableValue(
            vararg inputs: Any?,
            saver: Saver<Any?, Any>?,
            init: () -> Any?,
            composer: Composer?,
            defaultMask: Int
        ): Any? {
            var actualSaver = saver
            // The 2 bit of defaultMask marks saver as left to its default, so autoSaver replaces
            // whatever was passed; a mask of 2 always uses autoSaver.
            if ((defaultMask and 2) != 0) {
                actualSaver = autoSaver()
            }
            val typedSaver = actualSaver as Saver<Any?, Any>
            // The value is kept under the composition position's key, restored from the saveable
            // state registry when one is present and the inputs are unchanged, else made by init.
            val content: @Composable () -> Any? = {
                // The saveable value is never null, so init must give a value.
                @Suppress("UNCHECKED_CAST")
                rememberSaveable(*arrayOf<Any?>(*inputs), saver = typedSaver as Saver<Any, Any>, init = { init() as Any })
            }
            @Suppress("UNCHECKED_CAST")
            return (content as (Composer, Int) -> Any?).invoke(composer as Composer, 0)
        }

        // The JSON is parsed before the type is checked, so malformed JSON throws JSONException
        // whatever the type. "authorization" and "end_session" then choose the AppAuth request
        // type, and any other value, null included, throws IllegalArgumentException.
        @Throws(JSONException::class)
        fun parseAuthorizationRequest(
            json: String?, authorization: String?
        ): AuthorizationManagementRequest {
            val jsonObject = JSONObject(json)
            return when {
                "authorization" == authorization -> {
                    AuthorizationRequest.jsonDeserialize(jsonObject)
                }

                "end_session" == authorization -> {
                    EndSessionRequest.jsonDeserialize(jsonObject)
                }

                else -> throw IllegalArgumentException("No AuthorizationManagementRequest found matching to this json schema")
            }
        }

        // Ignores the receiver and builds fresh params from context with no attribute set.
        fun LinearLayout.LayoutParams.createLayoutParams(context: Context): LinearLayout.LayoutParams {
            return LinearLayout.LayoutParams(context, null)
        }

        fun resolveTextStyle(
            style: TextStyle,
            layoutDirection: LayoutDirection
        ): TextStyle {
            // Every unset field is replaced by a default and a content-based text direction is
            // resolved against the layout direction, so the resolved style leaves nothing open.
            return resolveDefaults(style, layoutDirection)
        }

        // Returns pixels for sp through density, or the raw value times fontScale for the other
        // recognised unit: 1.5 with fontScale 16 gives 24. Any other unit yields NaN rather than
        // 0.
        fun toPixels(textUnit: Long, fontScale: Float, density: Density): Float {
            // A packed text size holds its unit type in bits 32 to 39 and its value in the low 32.
            val textUnitType = textUnit and 0xFF00000000L
            val pixels = if (textUnitType == 4294967296) {
                with(density) { Float.fromBits(textUnit.toInt()).sp.toPx() }
            } else if (textUnitType == 8589934592) {
                Float.fromBits(textUnit.toInt()) * fontScale
            } else Float.NaN
            return pixels
        }

        fun applyColorSpan(
            annotatedString: SpannableString,
            foreground: Long,
            start: Int,
            end: Int
        ) {
            // A color equal to the packed value of Color.Unspecified adds no span. Any other
            // packed color is unpacked and converted to an ARGB int.
            if (foreground != Color.Unspecified.value.toLong()) {
                setSpan(
                    annotatedString, ForegroundColorSpan(Color(foreground.toULong()).toArgb()),
                    start, end
                )
            }
        }

        fun equalInts(first: Int, second: Int): Boolean {
            return first == second
        }
    }
}

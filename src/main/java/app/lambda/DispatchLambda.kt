/*
 * Routes single-argument callbacks from many unrelated parts of the app through one class. Each
 * instance pairs a captured object with an integer id, and the untyped invoke casts both the
 * argument and the captured object to the types that id expects before running that case's body.
 * Cases 11, 13, 17 and 18 forward a String to the typed overload, which handles video viewing,
 * section removal and time-picker values. The remaining cases resolve fonts, close network calls,
 * dispatch deep links, set up WebViews, format collection entries, fill tracing data and filter
 * reflected members. An id paired with a target of the wrong type ends in a ClassCastException
 * from these casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambda

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast
import app.web.UserAgentConfig as UserAgent
import app.attribute2.AttributePageFragment
import calendar.CalendarMonth
import com.bumptech.glide.e_2
import com.drarivia.android.careview.ui.startup.DeepLinkDispatcherActivity
import com.drarivia.common.media.hoopla.AddVideoActivity
import com.drarivia.common.ui.ComposableWebViewActivity
import com.drarivia.patternlib.hoopla.weeklycal.DayScheduleView
import com.drarivia.patternlib.hoopla.weeklycal.WeeklyScheduleView
import com.drarivia.testharness.hoopla.HooplaSnackbarActivity
import com.drarivia.testharness.hoopla.HooplaStepperActivity
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import io.sentry.ISpan
import io.sentry.SpanStatus
import io.sentry.protocol.Request as SentryRequest
import io.sentry.protocol.Response as SentryResponse
import app.ui3.Resource
import java.lang.reflect.Method
import java.time.YearMonth
import java.util.Arrays
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JavaToKotlinClassMap
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import okhttp3.Call
import okhttp3.Response
import okhttp3.WebSocket
import kotlin.jvm.internal.Ref
import app.deeplink2.LoggedInWebState
import app.resources.CareBaseApplication
import app.ui.ids.StringResources as StringIds
import app.links.MemberSession
import app.ui.ComposableWebViewClient as ActivityWebViewClient
import webview2.InspectingWebViewClient

/**
 * Single-argument callback whose body is chosen by [switchId]; [target] is the captured object.
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val switchId: Int) : Lambda<Any?>(1), (Any?) -> Any? {

   /**
    * Handles the String cases. Any id other than 11, 13 or 17 falls to the WeeklyScheduleView
    * branch, so case 18 lands there and its target must be that view.
    */
   fun invoke(value: String) {
      when (switchId) {
         11 -> {
            val activity = target as AddVideoActivity
            val intent = Intent("android.intent.action.VIEW")
            // Parses the string as a URI and tags it with the video wildcard type so that any app
            // able to view video can take the VIEW action.
            intent.setDataAndType(Uri.parse(value), "video/*")
            // The result comes back under request code 11000, so the activity's result handling
            // has to match that code.
            activity.startActivityForResult(intent, 11000)
         }
         13 -> {
            val editor = target as AttributePageFragment
            // The section object itself serves as the tag of its group view, so the lookup goes
            // from the id to the model object and then to the view.
            val section = editor.mAttributePage.mAttributeSections.firstOrNull { it.mSectionId == value }
            val group = editor.getParentView().findViewWithTag<ViewGroup>(section)
            if (group != null) {
               // Also removes the view that follows the section's group.
               val index = editor.getParentView().indexOfChild(group) + 1
               if (index > -1) {
                  editor.getParentView().removeViewAt(index)
               }
               // The following sibling is removed by index before the group itself, so the index
               // still points right after the group. For example, a group at child 3 removes child
               // 4 first and then the group.
               editor.getParentView().removeView(group)
               val mAttributeSections = editor.mAttributePage.mAttributeSections
               // Dropping the section from the page model keeps the section list in step with the
               // views that were just removed.
               mAttributeSections.remove(section)
            }
         }
         17 -> {
            (target as DayScheduleView).showTimePickerLiveData.value = value
         }
         else -> {
            (target as WeeklyScheduleView).showTimePickerLiveData.value = value
         }
      }
   }

   /**
    * Returns a value for cases 5, 12, 15, 25, 26, 27, 28 and the default, and returns Unit for the
    * side-effect cases. result starts true and is cleared only by the filters in case 27 and the
    * default case.
    */
   override fun invoke(arg: Any?): Any? {
      var result = true
      return when (switchId) {
         5 -> {
            val request = arg as TypefaceRequest
            val resolver = target as FontFamilyResolverImpl
            val style = request.fontStyle
            val synthesis = request.fontSynthesis
            val fontWeight = request.fontWeight
            // The request is resolved again without its font family, with weight, style and
            // synthesis kept (the resolver's loader gives the same cache key), and the resolved
            // value is returned.
            resolver.resolve(null, fontWeight, style, synthesis).value
         }
         8, 9 -> {
            // Id 9 closes the WebSocket with status 1001, going away, and no reason. Id 8 cancels
            // the HTTP call instead.
            if (switchId != 8) {
               (target as WebSocket).close(1001, null)
            } else {
               (target as Call).cancel()
            }
            Unit
         }
         10 -> {
            // A null result, or one that carries no link, opens the deep-link handler with a null
            // link.
            val linkResult = arg as PendingDynamicLinkData?
            val uri = linkResult?.link
            val activity = target as DeepLinkDispatcherActivity
            if (uri == null) {
               activity.overridePendingTransition(0, 0)
               Resource.openDeepLink(activity, null)
            } else {
               Resource.openDeepLink(activity, uri.toString())
            }
            // Transitions are turned off before finishing, so the dispatcher closes without
            // animation once the link is handed off.
            activity.overridePendingTransition(0, 0)
            activity.finish()
            Unit
         }
         11 -> {
            invoke(arg as String)
            Unit
         }
         12 -> {
            val context = arg as Context
            val webView = WebView(context)
            val activity = target as ComposableWebViewActivity
            // Builds a full-size WebView with JavaScript on and the activity's client attached,
            // loads the activity's url, and returns the view to the caller to place.
            webView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = ActivityWebViewClient(activity, 0)
            webView.loadUrl(activity.url)
            webView
         }
         13 -> {
            invoke(arg as String)
            Unit
         }
         14 -> {
            val webView = arg as WebView
            val webViewClient = target as InspectingWebViewClient
            val urlProvider = webViewClient.inspector
            // The inspector gets the WebView before its start URL loads.
            urlProvider.webView = webView
            val settings = webView.settings
            var isMember = true
            // A logged-in web state always counts as a member; any other provider counts only when a
            // non-blank member id is known.
            if (urlProvider !is LoggedInWebState) {
               // The member id comes from the session first and otherwise from the MemberID
               // preference, with null turned into empty. That result is stored back in the
               // session, so later calls skip the preference read.
               var memberId = MemberSession.memberId
               if (memberId == null) {
                  memberId = CareBaseApplication.getPreferences().getString("MemberID", "")
                  if (memberId == null) {
                     memberId = ""
                  }
                  MemberSession.memberId = memberId
               }
               if (memberId.isBlank()) {
                  isMember = false
               }
            }
            var userAgent = UserAgent.instance
            if (userAgent == null) {
               // Strip the Android version and name from the default user agent once and cache it.
               val userAgentString = webView.settings.userAgentString
               // For example, "Mozilla/5.0 (Linux; Android 13; K)" becomes "Mozilla/5.0 (Linux;
               // K)". The two replaces that follow then strip any remaining "Android" or "android"
               // text.
               val withoutVersion = Regex("android \\d+; ", RegexOption.IGNORE_CASE).replace(userAgentString, "")
               val withoutName = withoutVersion.replace("Android", "")
               val cleaned = withoutName.replace("Android".lowercase(), "")
               userAgent = UserAgent(cleaned)
               UserAgent.instance = userAgent
            }
            val userType = if (isMember) "member" else "visitor"
            // The placeholder _USER_TYPE_ in the cached template becomes member or visitor before
            // the start URL loads, so the first request already carries it.
            settings.userAgentString = userAgent.template.value.replace("_USER_TYPE_", userType)
            val message = "user agent: " + webView.settings.userAgentString
            e_2.isDebugBuild()
            webView.loadUrl(urlProvider.startUrl)
            Unit
         }
         15 -> {
            @Suppress("UNCHECKED_CAST")
            val monthDays = arg as List<List<calendar.CalendarDay>>
            // The month is read from a shared Ref holder, so it is whatever value was stored there
            // when the callback runs, not when the callback was created.
            val month = (target as Ref.ObjectRef<*>).element as YearMonth
            // toList copies the outer list of weeks, so later changes to the caller's list do not
            // reach the CalendarMonth.
            CalendarMonth(month, monthDays.toList())
         }
         16 -> {
            (target as Button).isEnabled = arg as Boolean
            Unit
         }
         17 -> {
            invoke(arg as String)
            Unit
         }
         18 -> {
            invoke(arg as String)
            Unit
         }
         19 -> {
            Toast.makeText(target as HooplaSnackbarActivity, StringIds.hoopla_snackbar_bottom_click_confirmation, Toast.LENGTH_SHORT).show()
            Unit
         }
         20 -> {
            // toInt truncates, so a value of 2.7 shows as "Updated value 2".
            val intValue = (arg as Number).toInt()
            Toast.makeText(target as HooplaStepperActivity, "Updated value $intValue", Toast.LENGTH_SHORT).show()
            Unit
         }
         22 -> {
            val span = arg as ISpan
            val response = target as Response
            // The status code is always recorded. The span status is derived from it only when
            // none was set earlier, so a status set elsewhere wins.
            span.setData("http.response.status_code", response.code)
            if (span.status == null) {
               span.setStatus(SpanStatus.fromHttpStatusCode(response.code))
            }
            Unit
         }
         23 -> {
            (target as SentryRequest).bodySize = (arg as Number).toLong()
            Unit
         }
         24 -> {
            (target as SentryResponse).bodySize = (arg as Number).toLong()
            Unit
         }
         // A collection that contains itself prints "(this Collection)" instead of recursing back
         // into its own toString.
         25 -> if (arg === target as AbstractCollection<*>) "(this Collection)" else arg.toString()
         26 -> {
            val entry = arg as Map.Entry<*, *>
            val map = target as AbstractMap<*, *>
            val builder = StringBuilder()
            val key = entry.key
            val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
            val entryValue = entry.value
            // Either side of the entry that is the map itself prints "(this Map)". For example,
            // key a with the map as its value gives "a=(this Map)", and a null key or value prints
            // "null".
            keyPart.append(if (entryValue !== map) entryValue.toString() else "(this Map)").toString()
         }
         27 -> {
            val member = arg as CallableMemberDescriptor
            // This returns true only for a declared member whose containing class is a read-only
            // collection type that has a mutable twin; other kinds always give false.
            if (member.kind == CallableMemberDescriptor.Kind.DECLARATION) {
               val classDescriptor = member.containingDeclaration as ClassDescriptor
               val name = DescriptorUtils.getFqName(classDescriptor)
               // The check works on the fully qualified name of the containing class rather than
               // on the descriptor.
               if (!JavaToKotlinClassMap.INSTANCE.isReadOnly(name)) {
                  result = false
               }
            } else {
               result = false
            }
            result
         }
         28 -> {
            val module = arg as ModuleDescriptor
            val builtIns = module.builtIns
            // Builds an invariant Array type from the module's built-ins, with the captured
            // class's default type as the element. For String this gives Array<String>, not
            // Array<out String>.
            builtIns.getArrayType(Variance.INVARIANT, (target as ClassDescriptor).defaultType)
         }
         else -> {
            // Skips synthetic methods and the compiler-generated enum values()/valueOf(String).
            val method = arg as Method
            if (!method.isSynthetic) {
               // Only enum classes get the values/valueOf filter. In any other class, every
               // non-synthetic method passes, including one that happens to be named values.
               if ((target as ReflectJavaClass).element.isEnum) {
                  val name = method.name
                  if (name == "values") {
                     val parameterTypes = method.parameterTypes
                     if (parameterTypes.size == 0) {
                        result = false
                     }
                  } else if (name == "valueOf" && Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))) {
                     result = false
                  }
               }
            } else {
               result = false
            }
            result
         }
      }
   }
}

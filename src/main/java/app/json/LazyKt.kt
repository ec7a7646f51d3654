/*
 * Gathers static helpers in the companion of an abstract class whose own members are left to
 * subclasses. The largest group reads and writes org.json values. Getters that take a nullable
 * JSONObject throw NullPointerException when it is null, and JSONException for a missing or
 * unusable field. Optional getters return null for an absent key, and putters turn the checked
 * JSONException into IllegalStateException. jsonArrayToList and jsonObjectToMap call each other to
 * turn a JSON tree into Java lists and maps, while the other helpers format strings leniently,
 * blend colors, pick theme-dependent alpha through a composer, resume or create coroutines, and
 * build substituted types and property signatures without keeping any state between calls.
 */
package app.json

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.graphics.ColorUtils
import em.u1_2
import app.ui.slider.b7_2
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import app.factory.a2_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.logging.Level
import java.util.logging.Logger

abstract class LazyKt {

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun getRequiredUri(s: String, json: JSONObject?): Uri {
            // Unlike the optional getters there is no has() check, so an absent key surfaces as
            // the JSONException thrown by getString itself.
            if (json == null) {
                throw NullPointerException("json must not be null")
            }
            val uriString: String? = json.getString(s)
            if (uriString == null) {
                throw JSONException("field \"$s\" is mapped to a null value")
            } else {
                // Uri.parse does not validate the text, so a malformed value produces a Uri rather
                // than an exception.
                return Uri.parse(uriString)
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getOptionalUri(s: String, json: JSONObject?): Uri? {
            if (json == null) {
                throw NullPointerException("json must not be null")
            }
            // An absent key yields null; a present key is read and parsed exactly as in
            // getRequiredUri.
            if (!json.has(s)) {
                return null
            }
            val uriString: String = json.getString(s) ?: throw JSONException("field \"$s\" is mapped to a null value")
            return Uri.parse(uriString)
        }

        /**
         * Returns the result of intercepted() when the receiver is a vj.c_2 and that result is
         * non-null; any other receiver, or a null result, comes back unchanged.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> tj.f_2<T>.unwrapIntercepted(): tj.f_2<T> =
            (this as? vj.c_2)?.intercepted() as tj.f_2<T>? ?: this

        /**
         * True only for the values 1 and 2; 0, 3 and negative values give false.
         */
        @JvmStatic
        fun isTerminalMode(i: Int): Boolean = i == 1 || i == 2

        /**
         * Scales the alpha of i2 by f2, rounds it, and composites that color over i; e.g. i2 with
         * alpha 200 and f2 0.5 is laid over i with alpha 100, and f2 0 leaves i as it is. A scaled
         * alpha above 255 makes setAlphaComponent throw IllegalArgumentException.
         */
        @JvmStatic
        fun blendColor(i: Int, f2: Float, i2: Int): Int = ColorUtils.compositeColors(
            ColorUtils.setAlphaComponent(i2, Math.round(Color.alpha(i2) * f2)), i)

        /**
         * The implementation is chosen by mode.ordinal, so reordering the constants of pj.g_2
         * changes which class is built. Ordinal 0 wraps the initializer in pj.l_2; 1 and 2 create
         * pj.k_2 or pj.r_2 and then set z to the initializer and A to pj.p_2.a; any other ordinal
         * throws androidx.fragment.app.y_2(10).
         */
        @JvmStatic
        fun <T> createMode(mode: pj.g_2, initializer: ak.a_2<T>): pj.e_2<T> = when (mode.ordinal) {
            0 -> pj.l_2(initializer)
            1 -> pj.k_2<T>().also {
                it.z = initializer
                it.A = pj.p_2.a
            }
            2 -> pj.r_2<T>().also {
                it.z = initializer
                it.A = pj.p_2.a
            }
            else -> throw androidx.fragment.app.y_2(10)
        }

        /**
         * Gives the same result as createMode with ordinal 0, but typed as the concrete pj.l_2.
         */
        @JvmStatic
        fun <T> createLazyInitializer(initializer: ak.a_2<T>): pj.l_2<T> = pj.l_2(initializer)

        /**
         * Replaces each %s in s, left to right, with the next argument's text. Example:
         * lenientFormat("a %s b %s", 1, 2, 3) gives "a 1 b 2 [3]", and lenientFormat("x %s %s", 1)
         * gives "x 1 %s" because unmatched placeholders stay as text. No other % sequence is
         * interpreted.
         */
        @JvmStatic
        fun lenientFormat(s: String, vararg os: Any?): String {
            // the arguments are replaced in place by their string forms
            @Suppress("UNCHECKED_CAST")
            val args = os as Array<Any?>
            for (index in args.indices) {
                val arg = args[index]
                val text: Any = if (arg == null) {
                    "null"
                } else {
                    // A failing toString does not abort formatting: the argument is shown as
                    // "<ClassName@hexhash threw ExceptionName>" and the exception is logged at
                    // WARNING. Only Exception is caught, so an Error from toString still
                    // propagates.
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val className = arg.javaClass.name
                        val hash = Integer.toHexString(System.identityHashCode(arg))
                        val capacity = b7_2.b(hash, className.length + 1)
                        val description = StringBuilder(capacity).append(className).append('@').append(hash).toString()
                        val logger = Logger.getLogger("com.google.common.base.Strings")
                        logger.log(Level.WARNING, "Exception during lenientFormat for $description", e)
                        val exceptionName = e.javaClass.name
                        val errorCapacity = exceptionName.length + b7_2.b(description, 9)
                        StringBuilder(errorCapacity).append("<").append(description).append(" threw ")
                            .append(exceptionName).append(">").toString()
                    }
                }
                // From here on args holds only String values, so the appends below never call an
                // argument's own toString again.
                args[index] = text
            }
            // The capacity is only a starting guess of 16 chars per argument, e.g. 3 arguments and
            // a 9-char template reserve 57 chars; the builder grows if it needs more.
            val builder = StringBuilder(args.size * 16 + s.length)
            var i = 0
            var templateStart = 0
            while (i < args.size) {
                // Searching from templateStart, just past the previous placeholder, keeps the
                // copied template text in order; the loop ends as soon as either the arguments or
                // the placeholders run out.
                val indexOf = s.indexOf("%s", templateStart)
                if (indexOf == -1) {
                    break
                }
                builder.append(s, templateStart, indexOf)
                builder.append(args[i])
                templateStart = indexOf + 2
                i++
            }
            // Copies whatever follows the last placeholder used, including any "%s" left without
            // an argument.
            builder.append(s, templateStart, s.length)
            // arguments without a placeholder are appended in brackets
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i])
                for (rest in i + 1 until args.size) {
                    builder.append(", ")
                    builder.append(args[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun Map<String, String>.mapToJson(): JSONObject {
            // Each entry also goes through putString, which rejects a null key or value with
            // NullPointerException after the gh.n_2.g calls; an empty map gives an empty
            // JSONObject.
            val jsonObject = JSONObject()
            for ((key, value) in entries) {
                gh.n_2.g(key, "map entries must not have null keys")
                gh.n_2.g(value, "map entries must not have null values")
                putString(key, value, jsonObject)
            }
            return jsonObject
        }

        @JvmStatic
        fun putInt(i: Int, s: String, json: JSONObject) {
            gh.n_2.g(i, "value must not be null")
            try {
                // The checked JSONException is caught so callers need no throws clause, and it is
                // rethrown unchecked as IllegalStateException.
                json.put(s, i)
            } catch (e: JSONException) {
                throw IllegalStateException("JSONException thrown in violation of contract, ex")
            }
        }

        @JvmStatic
        fun putString(s: String?, value: String?, json: JSONObject) {
            // Both null checks run before the put, so null never reaches JSONObject.put; an
            // existing mapping for s is replaced, and a JSONException is rethrown as
            // IllegalStateException with its cause.
            if (s == null) {
                throw NullPointerException("field must not be null")
            }
            if (value == null) {
                throw NullPointerException("value must not be null")
            }
            try {
                json.put(s, value)
            } catch (e: JSONException) {
                throw IllegalStateException("JSONException thrown in violation of contract", e)
            }
        }

        @JvmStatic
        fun putJsonObject(s: String, json: JSONObject, value: JSONObject?) {
            // Follows putString for a nested JSONObject: a null value throws NullPointerException
            // and an existing mapping for s is replaced.
            if (value == null) {
                throw NullPointerException("value must not be null")
            }
            try {
                json.put(s, value)
            } catch (e: JSONException) {
                throw IllegalStateException("JSONException thrown in violation of contract", e)
            }
        }

        @JvmStatic
        fun JSONObject.putJsonArray(s: String, jsonArray: JSONArray?) {
            // Unlike putJsonObject there is no null check; a null jsonArray is handed to
            // JSONObject.put, which removes any mapping for s.
            try {
                put(s, jsonArray)
            } catch (e: JSONException) {
                throw IllegalStateException("JSONException thrown in violation of contract", e)
            }
        }

        @JvmStatic
        fun putOptionalString(s: String, value: String?, json: JSONObject) {
            // A null value returns without touching json, so an earlier mapping for s survives;
            // putString is the variant that fails on null.
            if (value == null) {
                return
            }
            try {
                json.put(s, value)
            } catch (e: JSONException) {
                throw IllegalStateException("JSONException thrown in violation of contract", e)
            }
        }

        @JvmStatic
        fun JSONObject.putOptionalUri(s: String, uri: Uri?) {
            // Stores the Uri in its toString() form, which getOptionalUri turns back into a Uri
            // with Uri.parse.
            if (uri == null) {
                return
            }
            try {
                put(s, uri.toString())
            } catch (e: JSONException) {
                throw IllegalStateException("JSONException thrown in violation of contract", e)
            }
        }

        @JvmStatic
        fun JSONObject.putOptionalLong(s: String, value: Long?) {
            // Casting to Any selects the put(String, Object) overload, so the boxed Long is stored
            // rather than going through put(String, long).
            if (value == null) {
                return
            }
            try {
                put(s, value as Any)
            } catch (e: JSONException) {
                throw IllegalStateException("JSONException thrown in violation of contract", e)
            }
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> om.l0_2<T>.resumeWithResult(delegate: tj.f_2<T>, undispatched: Boolean) {
            // The state is read once, and either the exception wrapped by yc.a_2.p or the value
            // from i is derived from it, so both branches below resume with the same result.
            val state: Any? = k()
            val exception = e(state)
            val result: Any? = if (exception != null) yc.a_2.p(exception) else i(state)
            if (undispatched) {
                // The undispatched path requires delegate to be a tm.i_2; any other continuation
                // type throws ClassCastException here.
                val dispatched = delegate as tm.i_2<T>
                val continuation = dispatched.D
                val context = continuation.context
                // tm.a_2.i is called with the context before resuming, and its return value is
                // compared by identity with tm.a_2.f to decide whether tc.b_2.M0 is called at all.
                val countOrElement = tm.a_2.i(context, dispatched.F)
                val undispatchedCoroutine =
                    if (countOrElement !== tm.a_2.f) tc.b_2.M0(continuation, context, countOrElement) else null
                try {
                    // resumeWith runs inside try, so when its condition holds the finally block
                    // still calls tm.a_2.f(context, countOrElement) even if resumeWith throws.
                    continuation.resumeWith(result)
                } finally {
                    // the context is restored unless the coroutine still owns it
                    if (undispatchedCoroutine == null || undispatchedCoroutine.i0()) {
                        tm.a_2.f(context, countOrElement)
                    }
                }
            } else {
                // Without the flag the result goes straight to the delegate, with none of the
                // context calls above.
                delegate.resumeWith(result)
            }
        }

        @JvmStatic
        fun listToJsonArray(list: List<*>?): JSONArray {
            if (list == null) {
                throw NullPointerException("objects cannot be null")
            }
            val jsonArray = JSONArray()
            for (next in list) {
                // Each element is stored as its toString() text, so numbers and nested lists
                // become plain strings; a null element throws NullPointerException from the !!,
                // and the partly filled array is never returned.
                jsonArray.put(next!!.toString())
            }
            return jsonArray
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(jsonArray: JSONArray?): ArrayList<Any?> {
            if (jsonArray == null) {
                throw NullPointerException("jsonArray must not be null")
            }
            val arrayList = ArrayList<Any?>()
            // Recurses through nested arrays and objects, so an array of objects becomes an
            // ArrayList of HashMaps, with recursion as deep as the nesting. Other values,
            // including the JSONObject.NULL sentinel, are added unchanged.
            for (i in 0 until jsonArray.length()) {
                var obj = jsonArray.get(i)
                if (obj is JSONArray) {
                    obj = jsonArrayToList(obj)
                } else if (obj is JSONObject) {
                    obj = jsonObjectToMap(obj)
                }
                arrayList.add(obj)
            }
            return arrayList
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(json: JSONObject?): HashMap<String, Any?> {
            if (json == null) {
                throw NullPointerException("json must not be null")
            }
            // A HashMap does not keep the JSON key order, unlike the LinkedHashMap built by
            // getStringMap.
            val hashMap = HashMap<String, Any?>()
            val keys = json.keys()
            while (keys.hasNext()) {
                val next = keys.next() as String
                var obj = json.get(next)
                if (obj is JSONArray) {
                    obj = jsonArrayToList(obj)
                } else if (obj is JSONObject) {
                    obj = jsonObjectToMap(obj)
                }
                hashMap.put(next, obj)
            }
            return hashMap
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToStringList(jsonArray: JSONArray?): ArrayList<String> {
            val arrayList = ArrayList<String>()
            // A null array yields an empty list instead of an exception. Each element is turned to
            // text with toString, so 5 becomes "5" and a nested object becomes its JSON text.
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val obj = jsonArray.get(i)
                    arrayList.add(obj.toString())
                }
            }
            return arrayList
        }

        /**
         * For an em.y_2 receiver, builds a new em.y_2 with the same parameters b, each argument
         * from c rewritten by substituteProjection against the parameter at the same index, and
         * true as the last constructor argument; any other receiver goes to rl.d_2 with true.
         */
        @JvmStatic
        fun em.k1_2.makeNullableType(): em.k1_2 = if (this is em.y_2) {
            val arguments = c
            val parameters = b
            // Only the first min(c.size, b.size) pairs are processed; e.g. 3 arguments and 2
            // parameters give 2 rewritten arguments, and the third argument is left out of the new
            // em.y_2.
            val min = Math.min(arguments.size, parameters.size)
            val pairs = ArrayList<pj.i_2<em.g1_2, pk.b1_2>>(min)
            for (i in 0 until min) {
                pairs.add(pj.i_2(arguments[i], parameters[i]))
            }
            val wrapped = ArrayList<em.g1_2>(qj.s_2.Q0(pairs))
            for (pair in pairs) {
                wrapped.add((pair.z as em.g1_2).substituteProjection(pair.A as pk.b1_2?))
            }
            em.y_2(parameters, wrapped.toTypedArray(), true)
        } else {
            rl.d_2(this, true)
        }

        /**
         * Uses the same placeholder replacement and bracketed surplus as lenientFormat, e.g.
         * ("%s-%s", 1) gives "1-%s". Only the failure path differs: capacities are computed
         * directly, and the warning goes through logp with a source class and method name.
         */
        @JvmStatic
        fun lenientFormatWithSource(s: String, vararg os: Any?): String {
            // the arguments are replaced in place by their string forms
            @Suppress("UNCHECKED_CAST")
            val args = os as Array<Any?>
            for (index in args.indices) {
                val arg = args[index]
                val text: Any = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        val className = arg.javaClass.name
                        val hash = Integer.toHexString(System.identityHashCode(arg))
                        // Reserves exactly the class name, one char for '@' and the hex hash.
                        val description = StringBuilder(className.length + 1 + hash.length)
                            .append(className).append("@").append(hash).toString()
                        Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                                "Exception during lenientFormat for $description", e)
                        val exceptionName = e.javaClass.name
                        // The 8 + 1 covers "<" plus " threw " (8 chars) and ">"; e.g. a 20-char
                        // description and a 30-char exception name reserve 59 chars.
                        val errorCapacity = exceptionName.length + description.length + 8 + 1
                        StringBuilder(errorCapacity).append("<").append(description).append(" threw ")
                            .append(exceptionName).append(">").toString()
                    }
                }
                args[index] = text
            }
            // Reserves the same starting capacity as lenientFormat: the template length plus 16
            // chars per argument.
            val builder = StringBuilder(s.length + args.size * 16)
            var i = 0
            var templateStart = 0
            while (i < args.size) {
                val indexOf = s.indexOf("%s", templateStart)
                if (indexOf == -1) {
                    break
                }
                builder.append(s, templateStart, indexOf)
                builder.append(args[i])
                templateStart = indexOf + 2
                i++
            }
            builder.append(s, templateStart, s.length)
            // arguments without a placeholder are appended in brackets
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i])
                for (rest in i + 1 until args.size) {
                    builder.append(", ")
                    builder.append(args[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        /**
         * Throws IllegalArgumentException with no message whenever b is false; true returns
         * normally.
         */
        @JvmStatic
        fun checkArgument(b: Boolean) {
            if (!b) {
                throw IllegalArgumentException()
            }
        }

        // picks the first alpha when the content color contrasts with the theme, else the second
        @JvmStatic
        fun selectByTheme(highAlpha: Float, lowAlpha: Float, composer: l0.k_2?): Float {
            // The cast requires an l0.z_2, so a null or different composer throws here before any
            // alpha is chosen.
            val composerImpl = composer as l0.z_2
            // T with a fixed key and the p(false) before the return are called as a pair, the same
            // way as in the three alpha getters below; any early return added in between must keep
            // that pair.
            composerImpl.T(-1528360391)
            val contentColor = (composerImpl.i(h0.u0_2.a) as b1.o_2).a
            // Example: with k() true and Y at 0.7 the result is highAlpha, while with k() false
            // the same color gives lowAlpha. A value of exactly 0.5 picks lowAlpha in both
            // branches.
            val alpha = if ((composerImpl.i(h0.n0_2.a) as h0.l0_2).k()) {
                if (ba.b_2.Y(contentColor) > 0.5) highAlpha else lowAlpha
            } else {
                if (ba.b_2.Y(contentColor) < 0.5) highAlpha else lowAlpha
            }
            composerImpl.p(false)
            return alpha
        }

        /**
         * A null parameter or an INVARIANT projection returns the receiver itself. When the
         * parameter's U() equals the projection's b(), the result wraps either an em.e0_2 built
         * from dm.q_2.e or getType(), chosen by c(); every other case wraps the result of rl.a_2
         * with em.u0_2.B.
         */
        @JvmStatic
        fun em.g1_2.substituteProjection(parameter: pk.b1_2?): em.g1_2 {
            if (parameter == null || b() == u1_2.INVARIANT) {
                return this
            }
            if (parameter.U() == b()) {
                return if (c()) {
                    em.m0_2(em.e0_2(dm.q_2.e, u7.a0_2(this, 28)))
                } else {
                    em.m0_2(getType())
                }
            }
            return em.m0_2(rl.a_2(this, rl.c_2(this), false, em.u0_2.B))
        }

        /**
         * A vj.a_2 block builds its own continuation from receiver and completion. Otherwise the
         * context of completion is compared by identity with tj.l_2.z to choose between uj.b_2 and
         * uj.c_2, which receive the same values in a different order.
         */
        @JvmStatic
        fun createCoroutine(receiver: Any?, completion: tj.f_2<*>, block: ak.n_2<*, *, *>): tj.f_2<*> {
            val continuation: tj.f_2<*> = if (block is vj.a_2) {
                block.create(receiver, completion)
            } else {
                val coroutineContext = completion.context
                if (coroutineContext === tj.l_2.z) {
                    uj.b_2(receiver, completion, block)
                } else {
                    uj.c_2(completion, coroutineContext, block, receiver)
                }
            }
            return continuation
        }

        /**
         * Constructors come from the receiver's m() parameters through d(), and projections from
         * to.m() through h() and q7.f_2.k, both in parameter order; the two lists go through
         * qj.v_2.P1 and qj.f0_2.F into an em.c1_2 built with false.
         */
        @JvmStatic
        fun pk.g_2.makeSubstitution(to: sk.b_2): em.c1_2 {
            m().size
            to.m().size
            val fromParameters = m()
            val constructors = ArrayList<em.b1_2>(qj.s_2.Q0(fromParameters))
            for (parameter in fromParameters) {
                constructors.add(parameter.d())
            }
            val toParameters = to.m()
            val projections = ArrayList<em.g1_2>(qj.s_2.Q0(toParameters))
            for (parameter in toParameters) {
                val defaultType = parameter.h()
                projections.add(q7.f_2.k(defaultType))
            }
            val map = qj.f0_2.F(qj.v_2.P1(constructors, projections))
            return em.c1_2(map, false)
        }

        /**
         * e() must return a descriptor, otherwise pj.h_2 is thrown with the receiver in the
         * message. Only classifiers without type parameters are accepted; one with 2 parameters
         * throws "Class declares 2 type parameters, but 0 were provided.". The type is built from
         * em.u0_2.B, an empty argument list and the given flag, then returned in a jk.q1_2 with
         * null.
         */
        @JvmStatic
        fun jk.b0_2.createClassifierType(createMarkedNullableVersion: Boolean): jk.q1_2 {
            val noArguments = qj.x_2.z
            val descriptor = e()
                ?: throw pj.h_2("Cannot create type for an unsupported classifier: $this (${jk.b0_2::class.java})", 2)
            val typeConstructor = descriptor.d()
            val parameters = typeConstructor.parameters
            if (parameters.size != 0) {
                throw IllegalArgumentException("Class declares " + parameters.size + " type parameters, but 0 were provided.")
            }
            val attributes = em.u0_2.B
            typeConstructor.parameters
            val type = em.g_2.m(
                attributes,
                typeConstructor,
                ArrayList<em.g1_2>(qj.s_2.Q0(noArguments)),
                createMarkedNullableVersion
            )
            return jk.q1_2(type, null)
        }

        /**
         * Passes the view's context, its class's canonical name and the receiver to ne.b_2.b;
         * getCanonicalName is null for anonymous and local classes, so such views pass null.
         */
        @JvmStatic
        fun Int.getViewStyleId(view: View): Int = ne.b_2.b(view.context, view.javaClass.canonicalName, this)

        /**
         * Both branches of selectByTheme receive 0.38, so the result is 0.38 in either case.
         */
        @JvmStatic
        fun getSmallAlpha(composer: l0.k_2?, changed: Int): Float {
            val composerImpl = composer as l0.z_2
            composerImpl.T(621183615)
            val alpha = selectByTheme(0.38f, 0.38f, composerImpl)
            composerImpl.p(false)
            return alpha
        }

        /**
         * Yields 1.0 when selectByTheme takes its first choice and 0.87 otherwise.
         */
        @JvmStatic
        fun getFullAlpha(composer: l0.k_2?): Float {
            val composerImpl = composer as l0.z_2
            composerImpl.T(629162431)
            val alpha = selectByTheme(1.0f, 0.87f, composerImpl)
            composerImpl.p(false)
            return alpha
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getOptionalJsonObject(s: String, json: JSONObject?): JSONObject? {
            if (json == null) {
                throw NullPointerException("json must not be null")
            }
            // An absent key gives null. A key holding a string, number or JSON null makes
            // optJSONObject return null, which is reported as JSONException; e.g. {"a":"x"} with s
            // = "a" throws.
            if (!json.has(s)) {
                return null
            }
            val nested = json.optJSONObject(s)
                ?: throw JSONException("field \"$s\" is mapped to a null value")
            return nested
        }

        @JvmStatic
        fun getOptionalLong(s: String, json: JSONObject?): Long? {
            if (json == null) {
                throw NullPointerException("json must not be null")
            }
            // Absent and JSON null both give null. getLong coerces, so 12.9 and the string "12"
            // both give 12, while a non-numeric string makes getLong throw and is also mapped to
            // null.
            if (!json.has(s) || json.isNull(s)) {
                return null
            }
            try {
                return json.getLong(s)
            } catch (e: JSONException) {
                return null
            }
        }

        @JvmStatic
        fun getMediumAlpha(composer: l0.k_2?): Float {
            val composerImpl = composer as l0.z_2
            composerImpl.T(1999054879)
            val alpha = selectByTheme(0.74f, 0.6f, composerImpl)
            composerImpl.p(false)
            return alpha
        }

        @JvmStatic
        fun readPropertySignature(
            proto: il.g0_2,
            nameResolver: kl.f_2,
            typeTable: kl.i_2,
            useFieldSignature: Boolean,
            useSyntheticMethod: Boolean,
            checkFieldFlag: Boolean
        ): gl.g0_2? {
            // proto and ll.k_2.d go to ba.b_2.H, and a null result returns null before either flag
            // is looked at.
            val propertySignature = ll.k_2.d
            val signature = ba.b_2.H(proto, propertySignature) as ll.e_2? ?: return null
            // When useFieldSignature is true, the synthetic-method branch is never tried, even if
            // the field lookup gives null.
            if (useFieldSignature) {
                val fieldSignature = ml.j_2.b(proto, nameResolver, typeTable, checkFieldFlag) ?: return null
                return a2_2.k(fieldSignature)
            }
            // bit 2 marks that the signature carries a synthetic method
            if (useSyntheticMethod && (signature.A and 2) == 2) {
                val syntheticMethod = signature.C
                return a2_2.l(nameResolver, syntheticMethod)
            }
            return null
        }

        // bits 8, 0x10 and 0x20 of the mask select the default for the matching flag
        @JvmStatic
        fun readPropertySignatureWithDefaults(
            proto: il.g0_2,
            nameResolver: kl.f_2,
            typeTable: kl.i_2,
            useFieldSignature: Boolean,
            useSyntheticMethod: Boolean,
            mask: Int
        ): gl.g0_2? = readPropertySignature(
            proto,
            nameResolver,
            typeTable,
            if ((mask and 8) != 0) false else useFieldSignature,
            if ((mask and 0x10) != 0) false else useSyntheticMethod,
            (mask and 0x20) != 0
        )

        @JvmStatic
        @Throws(JSONException::class)
        fun getRequiredString(s: String, json: JSONObject?): String {
            if (json == null) {
                throw NullPointerException("json must not be null")
            }
            // The explicit has() check gives a "not found" message that differs from the
            // null-mapped one; getString coerces numbers and booleans, so 5 becomes "5".
            if (!json.has(s)) {
                throw JSONException("field \"$s\" not found in json object")
            }
            val string = json.getString(s)
                ?: throw JSONException("field \"$s\" is mapped to a null value")
            return string
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getOptionalString(s: String, json: JSONObject?): String? {
            if (json == null) {
                throw NullPointerException("json must not be null")
            }
            // Only an absent key gives null; a present value is read as in getRequiredString.
            if (!json.has(s)) {
                return null
            }
            val string = json.getString(s)
                ?: throw JSONException("field \"$s\" is mapped to a null value")
            return string
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getAudience(json: JSONObject): ArrayList<String> {
            // Reads the fixed key "aud": a missing key throws, a value that is not an array makes
            // getJSONArray throw, and an empty array gives an empty list.
            if (!json.has("aud")) {
                throw JSONException("field \"aud\" not found in json object")
            }
            return jsonArrayToStringList(json.getJSONArray("aud"))
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getOptionalStringList(s: String, json: JSONObject): ArrayList<String>? {
            // Absent gives null, but a present value must be a JSON array or getJSONArray throws.
            if (!json.has(s)) {
                return null
            }
            val jsonArray = json.getJSONArray(s)
                ?: throw JSONException("field \"$s\" is mapped to a null value")
            return jsonArrayToStringList(jsonArray)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun getStringMap(s: String, json: JSONObject?): LinkedHashMap<String, String> {
            val linkedHashMap = LinkedHashMap<String, String>()
            if (json == null) {
                throw NullPointerException("json must not be null")
            }
            // An absent key yields an empty map rather than null, and a value under s that is not
            // an object makes getJSONObject throw.
            if (!json.has(s)) {
                return linkedHashMap
            }
            val nested = json.getJSONObject(s)
            val keys = nested.keys()
            while (keys.hasNext()) {
                // The LinkedHashMap keeps the nested object's key order, and each value goes
                // through getString, so {"n":5} gives "n" mapped to "5".
                val next = keys.next() as String
                val string = nested.getString(next)
                gh.n_2.g(string, "additional parameter values must not be null")
                linkedHashMap.put(next, string)
            }
            return linkedHashMap
        }
    }

    abstract fun isEnabled(): Boolean

    /**
     * The default builds un.e0_2 from this and 0; createAltFlowHandler differs only by passing 1,
     * and subclasses may override either.
     */
    open fun createFlowHandler(): un.e0_2 = un.e0_2(this, 0)

    /**
     * The Boolean? return lets an implementation return null as an outcome besides true and false.
     */
    abstract fun handleJson(json: JSONObject?, context: Context?): Boolean?

    abstract fun onPairChanged(node: n4.g_2?, next: n4.g_2?)

    abstract fun onThreadEvent(node: n4.g_2?, thread: Thread?)

    abstract fun createIntent(): Intent?

    abstract fun visit(visitor: un.r0_2?, data: Any?)

    /**
     * Same as createFlowHandler except for the integer 1.
     */
    open fun createAltFlowHandler(): un.e0_2 = un.e0_2(this, 1)

    /**
     * compareCollections, compareValues and compareItems each take the same future with an expect
     * and update pair, differing only in the types of that pair.
     */
    abstract fun compareCollections(future: n4.h_2?, expect: n4.c_2?, update: n4.c_2?): Boolean

    abstract fun compareValues(future: n4.h_2?, expect: Any?, update: Any?): Boolean

    abstract fun compareItems(future: n4.h_2?, expect: n4.g_2?, update: n4.g_2?): Boolean

    abstract fun getResultCode(): Int

    abstract fun getResultName(): String?
}

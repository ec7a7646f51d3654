/*
 * Builds a LaunchDarkly configuration and evaluation context from the given FlagConfig, starts the
 * shared LDClient instances, and publishes the client and its status through FeatureFlagManager's
 * shared fields. run first records the config and, on debuggable builds, applies flag overrides
 * cached in shared preferences to the configured listeners. It then assembles an LDConfig and a
 * context from cachedFlags, creates the clients under LDClient's lock and waits briefly for the
 * main one. Afterwards it reconciles the stored anonymous user with the current context,
 * identifies the context, and either initializes the manager directly or hands ldStatusFlow to
 * FlagDataSource.
 */
package app.featureflags

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils

import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.LDValue
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import com.launchdarkly.sdk.android.LaunchDarklyException
import com.launchdarkly.sdk.android.e0_2
import com.launchdarkly.sdk.android.f0_2
import com.launchdarkly.sdk.android.i0
import com.launchdarkly.sdk.android.j0
import com.launchdarkly.sdk.android.m0_2
import com.launchdarkly.sdk.android.n0_2
import com.launchdarkly.sdk.android.p0_2

import app.json.l0_2

import kotlinx.coroutines.cancel

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

import app.member.a0_2

/**
 * Holds the FlagConfig for one startup pass; run writes FeatureFlagManager's shared fields without
 * any locking of its own, so state left by one run is what the next one reads.
 */
class ClientInitializer(
   private val config: FlagConfig
) {
    /**
     * Suspends only while collecting ldStatusFlow; every step before that blocks the calling
     * thread, including the wait of up to one second on the client future and the untimed get on
     * the identify result.
     */
    suspend fun run() {
        // Stored first because every later step reads the config back through FeatureFlagManager
        // rather than from the constructor field.
        FeatureFlagManager.launchDarklyAppConfig = config
        FeatureFlagManager.flagStateFlow.value = ClientStatus.failed
        val appContext: Context = FeatureFlagManager.launchDarklyAppConfig.application
        var packageManager = appContext.packageManager

        val packageName = appContext.packageName

        // A missing package yields null, which makes isDebuggable false, so the override step
        // below is skipped.
        val applicationInfo: ApplicationInfo? = try {
            packageManager.getApplicationInfo(packageName, 0)
        } catch (
            e: PackageManager.NameNotFoundException
        ) {
            e.printStackTrace();
            null
        }

        // Infix and binds tighter than !=, so this reads as (flags and FLAG_DEBUGGABLE) != 0 and
        // tests only the debuggable bit.
        val isDebuggable = applicationInfo != null && applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

        if(isDebuggable) {
            val sharedPrefs: SharedPreferences? =
                FeatureFlagManager.launchDarklyAppConfig.application
                    .getSharedPreferences(
                        "com.drarivia.android.careview",
                        Context.MODE_PRIVATE
                    )
            // A missing preference returns the empty default, which TextUtils.isEmpty treats like
            // null, so flagOverrides keeps whatever it held before.
            val flagsAsJsonString = sharedPrefs?.getString("LDManagerCache", "")
            if (!TextUtils.isEmpty(flagsAsJsonString)) {
                // Gson parses into an untyped HashMap, so JSON numbers arrive as Double and nested
                // objects as maps; the cast to HashMap<String, Any?> is unchecked.
                val cachedFlags: HashMap<String, Any?> =
                    com.google.gson.Gson().fromJson(flagsAsJsonString, HashMap::class.java) as HashMap<String, Any?>
                FeatureFlagManager.flagOverrides = cachedFlags
            }
            // Every listener is re-marked on each run, so a key that has left the cache loses its
            // isOverridden mark while its value stays as last set.
            for (f in FeatureFlagManager.launchDarklyAppConfig.listeners) {
                if(FeatureFlagManager.flagOverrides.containsKey(f.flagKey)){
                    f.value= FeatureFlagManager.flagOverrides.get(f.flagKey)
                    f.isOverridden = true
                } else {
                    f.isOverridden = false
                }
            }

        }
        val mobileKey = FeatureFlagManager.launchDarklyAppConfig.environmentKey
        val ebld: LDConfig
        val eventConfig = com.launchdarkly.sdk.android.o_2()
        eventConfig.a = 5000
        val connectionConfig = com.launchdarkly.sdk.android.n_2()
        connectionConfig.a = 100
        connectionConfig.b = 900000
        connectionConfig.c = 15000
        val logAdapter = a0_2(false)
        val logLevel = ci.c_2.DEBUG
        val b = logLevel ?: LDConfig.k
        val lWrapper: ci.b_2 = if ((logAdapter as Any) is j0) logAdapter else cc.d_2(logAdapter, b)
        // The single mobile key is registered under the name default, which later decides the main
        // client and the fallback lookup.
        val envMap: HashMap<String?, String?> = HashMap()
        envMap["default"] = mobileKey
        val ichg = p0_2.b
        val ihg = p0_2.c
        val pollingConfig = com.launchdarkly.sdk.android.p_2(p0_2.a, ichg, ihg)

        val streamingConfig = com.launchdarkly.sdk.android.q_2()
        streamingConfig.a = 3600000
        streamingConfig.b = 1000

        val diagnosticsOptOut = false
        val autoEnvAttributes = true
        val diagnosticRecordingInterval = true

        // Arguments are positional and must match LDConfig's constructor order; swapping any of
        // the three booleans would still compile.
        ebld = LDConfig(
            envMap,
            pollingConfig,
            streamingConfig,
            connectionConfig,
            eventConfig,
            diagnosticsOptOut,
            autoEnvAttributes,
            diagnosticRecordingInterval,
            lWrapper,
            "LD:LaunchDarklyManager SDK"
        )

        var userKey : String = FeatureFlagManager.launchDarklyAppConfig.userKey
        val kind = com.launchdarkly.sdk.c_2.A
        val ieubld = com.launchdarkly.sdk.b_2()
        ieubld.a = kind
        ieubld.b = userKey
        // Every entry of cachedFlags becomes a custom attribute of the context, dispatched on the
        // value's runtime type.
        val custom: HashMap<String?, Any?> = FeatureFlagManager.launchDarklyAppConfig.cachedFlags
        for (entry in custom.entries){
            com.bumptech.glide.d_2.p("user custom attribute: $entry")
            when (entry.value) {
                is Int -> {
                    com.bumptech.glide.d_2.p("user number custom attribute: $entry")
                    // Ints take a string round trip back to Int and use the c overload, which
                    // takes the value first and the key second, unlike d and e.
                    ieubld.c(Integer.parseInt(entry.value.toString()), entry.key as String?)
                }

                is Long -> {
                    com.bumptech.glide.d_2.p("user number custom attribute: $entry")
                    // Longs become Double, so values past 2^53 lose precision, e.g.
                    // 9007199254740993 becomes 9007199254740992.
                    ieubld.d(entry.key as String?, (entry.value as Long).toDouble())
                }

                is String -> {
                    com.bumptech.glide.d_2.p("user string custom attribute: $entry")
                    ieubld.e(entry.key as String?, LDValue.l(entry.value.toString()))
                }
                is Float -> {
                    com.bumptech.glide.d_2.p("user float custom attribute: $entry")
                    // Going through toString keeps the decimal text of the Float, so 0.1f becomes
                    // 0.1 rather than 0.10000000149011612.
                    ieubld.d(
                        entry.key as String?,
                        entry.value.toString().toDouble()
                    )
                }

                is Double -> {
                    com.bumptech.glide.d_2.p("user float custom attribute: $entry")
                    ieubld.d(
                        entry.key as String?,
                        entry.value.toString().toDouble()
                    )
                }

                is Boolean -> {
                    com.bumptech.glide.d_2.p("user bool custom attribute: $entry")
                    ieubld.e(
                        entry.key as String?,
                        LDValue.m(entry.value.toString().toBoolean())
                    )
                }

                else -> {
                    // Any other type, including a null value, is stored as its string form, so a
                    // null becomes the text null.
                    com.bumptech.glide.d_2.p("user string custom attribute: $entry")
                    ieubld.e(entry.key as String?, LDValue.l(entry.value.toString()))
                }
            }
        }

        val context: LDContext = ieubld.a()
        com.bumptech.glide.d_2.p("user context: $context")
        // When context.p() holds, the context is saved as the anonymous user and the stored user
        // is cleared; userChangedFlow fires with true only when nothing was saved before or the
        // saved context's j() differs from this one's.
        if(context.p()){
            val anonymousUserContext =
                FeatureFlagManager.loadAnonymousUser()
            FeatureFlagManager.ldUserContext = context
            FeatureFlagManager.saveAnonymousUser(context)
            FeatureFlagManager.saveUser(null)

            if(anonymousUserContext==null ||
                anonymousUserContext.j()!=context.j()){
                FeatureFlagManager.userChangedFlow.value = Triple(
                    true,
                    context.j(), null
                )
            }

        }
        FeatureFlagManager.flagStateFlow.value = ClientStatus.ready
        val application: Application = FeatureFlagManager.launchDarklyAppConfig.application
        LDClient.g(ebld)
        val close = LDClient.d()
        (close.B as ci.a_2).b(
            ci.c_2.INFO,
            "Initializing Client and waiting up to {} for initialization to complete",
            1
        )
        // initBlock yields a Future: an i0 when it returns early, otherwise evaluatedFuture, which
        // countDownCallback receives below.
        val future: Future<*> = run initBlock@{
            // An invalid context returns before any client is created, so LDClient.D stays as it
            // was and the fallback lookup decides the outcome.
            if (!context.r()) {
                val errorMessage =
                    "Client initialization requires a valid evaluation context (" + context.e() + ")"
                return@initBlock i0(LaunchDarklyException(errorMessage), 0)
            }
            val logger = LDClient.g(ebld)
            val evaluatedFuture = e0_2()
            var mainInstance: LDClient? = null
            // All shared LDClient fields are assigned under LDClient.J, so a caller that arrives
            // after D is set returns the existing default instance instead of building new ones.
            val enhancedContext: LDContext = synchronized(LDClient.J) {
                if (LDClient.D != null) {
                    logger.B("LDClient.init() was called more than once! returning primary instance.")
                    return@initBlock i0(LDClient.D["default"], 1)
                }
                LDClient.G = com.launchdarkly.sdk.android.f_2(logger)
                LDClient.E = com.launchdarkly.sdk.android.d_2(
                    application,
                    LDClient.G,
                    logger
                )
                val f = m0_2(application, logger)
                val eventsConfiguration = n0_2(f, logger)
                ad.h_2.k(f, logger)
                val fBuild = nc.f_2()
                fBuild.B = null
                // When ebld.g holds, the application is handed to the builder and H becomes an
                // l0_2 over the built hooks; otherwise H is a c9.b0_2.
                if (ebld.g) {
                    fBuild.A = application
                }
                val hooks = fBuild.k()
                LDClient.F = hooks
                if (ebld.g) {
                    val executor = LDClient.F
                    val performanceHook = l0_2(eventsConfiguration, executor, logger)
                    LDClient.H = performanceHook
                } else {
                    val emptyDataSourceFactory = c9.b0_2(10)
                    LDClient.H = emptyDataSourceFactory
                }

                LDClient.I = g.n0_2(
                    eventsConfiguration,
                    ebld.f,
                    11
                )
                // The context passes through H and then I, and the result is the context every
                // client instance is created with.
                val updatedContext: LDContext =
                    LDClient.H.d(context)
                val enhancedCtx: LDContext =
                    LDClient.I.d(updatedContext)

                // normal client initialization
                val newInstances = HashMap<String?, LDClient>()
                // One client per entry of the environment map; with only default registered, a
                // single instance is built.
                for (entry in ebld.a.entries) {
                    val name = entry.key as String
                    val apiKey = entry.value as String
                    try {
                        val dataSourceFactory = m0_2(eventsConfiguration, apiKey)
                        val clientInstance = LDClient(
                            LDClient.E,
                            LDClient.F,
                            LDClient.G,
                            dataSourceFactory,
                            enhancedCtx,
                            ebld,
                            apiKey,
                            name
                        )
                        newInstances[name] = clientInstance
                        // The main instance is the one whose key equals the default entry's key;
                        // if two names shared that key, the later one would win.
                        if (apiKey == ebld.a["default"] as String?) {
                            mainInstance = clientInstance
                        }
                    } catch (lambda: LaunchDarklyException) {
                        evaluatedFuture.c(lambda)
                        return@initBlock evaluatedFuture
                    }
                }
                LDClient.D = newInstances
                enhancedCtx
            }
            // The counter starts at the number of environments, one here, and is handed to
            // countDownCallback together with evaluatedFuture and the main instance.
            val remainingStartTasks = AtomicInteger(ebld.a.size)
            val countDownCallback = f0_2(
                remainingStartTasks,
                evaluatedFuture,
                mainInstance
            )
            for (client in LDClient.D.values as Collection<LDClient>) {
                val dataSource = client.B
                // a client whose data source is closed or already started is skipped
                val started = synchronized(dataSource) {
                    // getAndSet(true) checks and marks the data source as started in one step, so
                    // a data source already started or closed is never started twice.
                    if (dataSource.n.get() || dataSource.m.getAndSet(true)) {
                        false
                    } else {
                        dataSource.s = false
                        dataSource.g.c(dataSource.p.get() as LDContext)
                        dataSource.c(true, countDownCallback)
                    }
                }
                // Only a client whose data source started here gets an identify event, stamped
                // with the current time, and only while eventProcessor.F is not set.
                if (started) {
                    val eventManager = client.A
                    val currentTimeMillis = System.currentTimeMillis()
                    val identifyEvent = hi.p_2(currentTimeMillis, enhancedContext)
                    val eventProcessor = eventManager.z
                    if (!eventProcessor.F.get()) {
                        eventProcessor.d(hi.h_2.EVENT, identifyEvent)
                    }
                }
            }
            evaluatedFuture
        }
        var finished = false
        lateinit var mainClient: LDClient
        try {
            // Waits at most one second; a slow start lands in the TimeoutException branch, which
            // only logs, and the fallback below then picks the default instance from LDClient.D.
            mainClient = future.get(1, TimeUnit.SECONDS) as LDClient
            finished = true
        } catch (lambda: InterruptedException) {
            LDClient.d().u(lambda, "Exception during Client initialization: {}")
            LDClient.d().o(com.bumptech.glide.e_2.stackTraceText(lambda))
        } catch (lambda: ExecutionException) {
            LDClient.d().u(lambda, "Exception during Client initialization: {}")
            LDClient.d().o(com.bumptech.glide.e_2.stackTraceText(lambda))
        } catch (lambda: TimeoutException) {
            (LDClient.d().B as ci.a_2).b(
                ci.c_2.WARN,
                "Client did not successfully initialize within {} seconds. It could be taking longer than expected to start up",
                1
            )
        }
        if (!finished) {
            // The fallback needs LDClient.D to hold a "default" instance; otherwise run marks the
            // client failed and returns.
            mainClient = LDClient.D?.get("default") as LDClient? ?: run {
                FeatureFlagManager.flagStateFlow.value = ClientStatus.failed
                return
            }
        }

        FeatureFlagManager.ldClient = mainClient
        // flagsUpdateHandler is added each time run gets this far, including when the same client
        // comes back through the fallback.
        mainClient.z.e.add(FeatureFlagManager.flagsUpdateHandler)

        // When context.p() is false and an anonymous user was stored earlier, the client is
        // identified with a context for the current j(), combined with one for the stored j() when
        // the two differ; the stored anonymous user is then cleared and the current context saved
        // as the user.
        if(!context.p()) {
            if(FeatureFlagManager.ldUserContext==null){
                FeatureFlagManager.ldUserContext =
                    FeatureFlagManager.loadAnonymousUser()
            }
            if (FeatureFlagManager.ldUserContext != null) {
                val ieubldNew1 =
                    LDContext.c(com.launchdarkly.sdk.c_2.A,context.j(),null,null,false,null,false)
                val ieubldNew2 = LDContext.c(com.launchdarkly.sdk.c_2.A,FeatureFlagManager.ldUserContext?.j()?:"",null,null,false,null,false)
                if(context.j()!=FeatureFlagManager.ldUserContext?.j()){
                    val contexts = arrayOf(ieubldNew1, ieubldNew2)
                    // contexts that are already multi-kind are combined through the multi builder
                    val mergedContext = if (contexts.any { it.q() }) {
                        val multiBuilder = com.launchdarkly.sdk.d_2()
                        for (single in contexts) {
                            multiBuilder.a(single)
                        }
                        multiBuilder.b()
                    } else {
                        LDContext.b(*contexts)
                    }
                    com.bumptech.glide.d_2.p("merged user context: $mergedContext")
                    FeatureFlagManager.ldClient.e(mergedContext)
                } else {
                    com.bumptech.glide.d_2.p("user context: $ieubldNew1")
                    FeatureFlagManager.ldClient.e(ieubldNew1)
                }

                // False marks the move away from the stored anonymous user; the triple carries the
                // stored j() value, or an empty string, followed by the current one.
                FeatureFlagManager.userChangedFlow.value = Triple(
                    false,
                    FeatureFlagManager.ldUserContext?.j()?:"",context.j()
                )

                FeatureFlagManager.ldUserContext = null
                FeatureFlagManager.saveAnonymousUser(null)
                FeatureFlagManager.saveUser(context)
            }
        }

        // The context is identified again whichever branch ran above; the get() below waits
        // without a time limit for that result.
        val getFutureResult = FeatureFlagManager.ldClient.e(context)
        try {
            com.bumptech.glide.d_2.p(
                "user specific flag store is retrieved: ${getFutureResult.get()}"
            )
            com.bumptech.glide.d_2.p(
                "user specific flag store is retrieved: ${FeatureFlagManager.ldClient.j()}"
            )

            // If ldClient.j() already holds, the manager initializes at once; otherwise
            // FlagDataSource receives every ldStatusFlow value and initializes it later.
            if(FeatureFlagManager.ldClient.j()){
                FeatureFlagManager.initialize()
            } else {
                FeatureFlagManager.ldStatusFlow.collect(FlagDataSource)
            }
            try {
                // Cancellation errors are caught here so they never reach the outer handler, and
                // scope is reset to null either way.
                FeatureFlagManager.scope?.let { it.cancel() }
                FeatureFlagManager.scope = null
            } catch (e: Exception) {
                com.bumptech.glide.d_2.p("user specific flag store retrieval failed: $e")
            }
        } catch (e: Exception) {
            com.bumptech.glide.d_2.p("user specific flag store retrieval failed: $e")
        }
    }
}

package app.attribute2

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log

import app.attribute.result.RequestQueue
import app.attribute.result.ResponseCallback
import app.attribute.result.ServerStatus
import app.builder.EventBuilder
import app.callbacks.ValueConsumer
import com.google.android.datatransport.runtime.time.Clock
import app.config.ActivationContinuation
import app.config.InstanceImpl
import app.config.model.ExperimentDescription
import app.db.DialogHelper
import app.db.MetricsBuilder
import com.google.android.datatransport.runtime.TransportContext as BasicTransportContext
import app.event.EncodedPayload
import app.event.Event
import com.google.android.datatransport.runtime.TransportContext
import io.sentry.util.HintUtils
import app.logging.Logs
import app.member.MemberSessionHandler
import app.member.StatusCallback
import app.metrics.DropCount
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason as DropReason
import app.metrics.GlobalStats
import app.metrics.MetricsSnapshot
import app.metrics.SourceDrops
import app.metrics.StorageStats
import app.metrics.WindowState
import app.persistence.CursorHandler
import app.persistence.EventStore
import app.persistence.PersistedEvent
import app.persistence.StateReader
import app.persistence.StoreConfig
import app.persistence.StoreFunction
import app.priority.PriorityMapping
import app.scheduling.DroppedEventRecorder
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import app.tasks.TaskContinuation
import com.google.android.gms.tasks.Task as TaskImpl
import app.transport.Encoding
import app.upload.EventUploader

import com.drarivia.patternlib.IncrementalSelector
import com.drarivia.patternlib.SelectionListener
import rangebar.RangeChangeListener as ViewTag
import com.drarivia.sdk.models.AttributeValueInteger
import com.drarivia.sdk.models.AttributeValueWeeklyCalendar
import com.drarivia.sdk.models.AttributeValueWeeklyCalendarTime
import com.custom.rangebarlib.RangeBar
import com.google.android.gms.tasks.Task

import provider.ValueProvider

import io.sentry.a3_2
import io.sentry.a4_2
import io.sentry.b4_2
import io.sentry.d3_2
import io.sentry.f3_2
import io.sentry.p2_2
import io.sentry.t_2
import io.sentry.x_2
import io.sentry.hints.g_2

import java.io.File
import java.util.Arrays
import java.util.Collections

import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.function.Failable
import org.apache.commons.lang3.function.FailableBiConsumer
import org.apache.commons.lang3.function.FailableBiFunction
import org.apache.commons.lang3.function.FailableBiPredicate
import org.apache.commons.lang3.function.FailableBooleanSupplier
import org.apache.commons.lang3.function.FailableRunnable
import org.apache.commons.lang3.function.FailableSupplier
import org.json.JSONException
import org.json.JSONObject

/**
 * One instance serves many unrelated callbacks. Each callback casts first, second and third to the
 * types it expects, and kind picks the branch where one method serves several jobs. Wrong field
 * types fail with ClassCastException only when the callback runs.
 */
class IncrementalValueListener : SelectionListener,
        ValueConsumer, ViewTag, ResponseCallback, ValueProvider<Any?>,
        StoreFunction<Any?, Any?>, TaskContinuation<Any?, Any?>, io.sentry.util.b_2<Any?>,
        Functions.FailableSupplier<Any?, Throwable>, Functions.FailableRunnable<Throwable>,
        FailableBooleanSupplier<Throwable>, FailableSupplier<Any?, Throwable>,
        FailableRunnable<Throwable> {
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val kind: Int
    /**
     * Nothing is checked here; types are enforced later by the casts in each callback.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.first = first
        this.second = second
        this.third = third
        this.kind = kind
    }

    /**
     * Only an OK status is parsed, and then response must be non-null, because the !! throws an
     * uncaught NullPointerException. Only JSONException is turned into INVALID_SERVER_RESPONSE.
     */
    override fun onResponse(response: JSONObject?, responseCode: ServerStatus?, responseMessage: String?, message: String?) {
        val handler = first as MemberSessionHandler
        val queue = second as RequestQueue
        val callback = third as StatusCallback
        if(responseCode == ServerStatus.OK)
        {
            try
            {
                // A missing "data" object throws JSONException and is reported as an invalid
                // server response with an empty message.
                val data = response!!.getJSONObject("data")
                // A missing username is passed on as an empty string, not null.
                val userName = data.optString("username", "")
                handler.handleEnrollmentResponse(userName, response, queue, callback)
            } catch (jsonException: JSONException)
            {
                jsonException.printStackTrace()
                callback.onStatus(ServerStatus.INVALID_SERVER_RESPONSE, "")
            }
        } else
        {
            // Any other status is forwarded with its message unchanged.
            callback.onStatus(responseCode, message)
        }
    }

    /**
     * The selector argument is ignored; the one held in first is read and updated.
     */
    override fun onSelectionChanged(selector: IncrementalSelector?, oldValue: Int, newValue: Int) {
        val incrementalSelector = first as IncrementalSelector
        val fragment = second as AttributePageFragment
        val mode = third as AttributeMode
        val attribute = incrementalSelector.tag
        val attributeValueInteger = attribute as AttributeValueInteger
        // The value is written before updateEnabledState so the fragment sees the new number.
        attributeValueInteger.mValue = newValue
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, mode)
        // The value view is enabled for any non-zero value, including negatives, and disabled only
        // at zero.
        val state = newValue != 0
        incrementalSelector.valueView.isEnabled = state
    }

    override fun accept(value: Any?) {
        val sendJsonLogMessage = first as t_2
        val str = second as Throwable
        val path = third as File
        // The argument must be a g_2; e(false) is called on it before the INFO line naming the
        // file's absolute path is logged.
        val retryable = value as g_2
        retryable.e(false)
        val level = f3_2.INFO
        val absolutePath = path.absolutePath
        sendJsonLogMessage.g.m(level, str, "File '%s' won't retry.", *arrayOf<Any?>(absolutePath))
    }

    override fun apply(input: Any?): Any? {
        val zero: Int = 0
        val store = first as EventStore
        when (kind) {
            // The statement runs before the query, so the query sees its effect. Events with 16 or
            // more attempts are deleted only after the cursor handler has seen the query rows.
            5 -> {
                val statement = second as String
                val query = third as String
                val database = input as SQLiteDatabase
                database.compileStatement(statement).execute()
                EventStore.withCursor(database.rawQuery(query, null), CursorHandler(store, 2))
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            6 -> {
                val events = second as MutableList<Any?>
                val context = third as TransportContext
                val cursor = input as Cursor
                // Expected columns: 0 id, 1 transport name, 2 event ms, 3 uptime ms, 4 encoding, 5
                // inline payload, 6 code, 7 inline flag. A null transport name throws and stops
                // reading the remaining rows.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val isInline = cursor.getInt(7) != 0
                    val builder = EventBuilder(12)
                    // Metadata starts empty; the rows read here never fill it.
                    builder.metadata = HashMap()
                    val transportName = cursor.getString(1)
                    if (transportName == null) {
                        throw NullPointerException("Null transportName")
                    }
                    builder.transportName = transportName
                    builder.eventMillis = cursor.getLong(2)
                    builder.uptimeMillis = cursor.getLong(3)
                    if (isInline) {
                        val encodingName = cursor.getString(4)
                        builder.setPayload(EncodedPayload(
                                if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName),
                                cursor.getBlob(5)))
                    } else {
                        // The payload is stored in chunks in a separate table
                        val encodingName = cursor.getString(4)
                        // Chunks are read ordered by sequence_num so they are joined in the order
                        // they were written. A null encoding falls back to DEFAULT_ENCODING.
                        builder.setPayload(EncodedPayload(
                                if (encodingName == null) EventStore.DEFAULT_ENCODING else Encoding(encodingName),
                                EventStore.withCursor(store.getDatabase()
                                        .query("event_payloads", arrayOf("bytes"), "event_id = ?",
                                                arrayOf(id.toString()), null, null, "sequence_num"),
                                        io.sentry.util.a_2(22)) as ByteArray))
                    }
                    // A null code column leaves the builder's code unset.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    val event = builder.build()
                    events.add(PersistedEvent(id, context, event))
                }
                return null
            }
            7 -> {
                val event = second as Event
                val context = third as TransportContext
                val database = input as SQLiteDatabase
                // Used size is page_size times page_count; for example, 4096 * 2500 = 10,240,000
                // bytes. At or above maxStorageSize the event is not stored, one CACHE_FULL drop
                // is recorded for its transport name, and -1 is returned instead of a row id.
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val config = store.config
                val result: Long
                if (usedSize >= config.maxStorageSize) {
                    val reason = DropReason.CACHE_FULL
                    val transportName = event.transportName
                    store.inTransaction(DroppedEventRecorder(1L, transportName, reason))
                    result = -1L
                } else {
                    // A context row is reused when one exists. A new one starts with
                    // next_request_ms 0, and its extras are stored as Base64 with flag 0, the
                    // default alphabet with line breaks.
                    val existingId = EventStore.getTransportContextId(database, context)
                    val contextId: Long
                    if (existingId != null) {
                        contextId = existingId
                    } else {
                        val values = ContentValues()
                        val basicContext = context as BasicTransportContext
                        values.put("backend_name", basicContext.backendName)
                        values.put("priority", PriorityMapping.getPriorityValue(basicContext.priority))
                        values.put("next_request_ms", zero)
                        val extras = basicContext.extras
                        if (extras != null) {
                            values.put("extras", Base64.encodeToString(extras, 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val bytes = event.payload.bytes
                    val length = bytes.size
                    val maxBlobSize = config.maxBlobSize
                    // A payload exactly maxBlobSize long stays inline.
                    val isInline = length <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", event.transportName)
                    values.put("timestamp_ms", event.eventMillis)
                    values.put("uptime_ms", event.uptimeMillis)
                    values.put("payload_encoding", event.payload.encoding.name)
                    values.put("code", event.code)
                    values.put("num_attempts", zero)
                    values.put("inline", isInline)
                    // Chunked events keep an empty inline payload; the bytes live only in
                    // event_payloads.
                    values.put("payload", if (isInline) bytes else ByteArray(0))
                    val eventId = database.insert("events", null, values)
                    if (!isInline) {
                        // Payloads above the blob limit are split into numbered chunks
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize).toInt()
                        var sequence = 1
                        while (sequence <= chunkCount) {
                            val chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize,
                                    Math.min(sequence * maxBlobSize, bytes.size))
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequence)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                            sequence++
                        }
                    }
                    // Metadata keys and values must both be Strings or the casts throw.
                    for (entry in Collections.unmodifiableMap(event.metadata).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String)
                        metadataValues.put("value", entry.value as String)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    result = eventId
                }
                return result
            }
            else -> {
                // Expected columns: 0 source, 1 reason number, 2 count. Entries already in
                // sourceDrops are kept, and the new rows are appended to them.
                val sourceDrops = second as MutableMap<Any?, Any?>
                val builder = third as MetricsBuilder
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val source = cursor.getString(0)
                    val reasonNumber = cursor.getInt(1)
                    var reason = DropReason.REASON_UNKNOWN
                    // Numbers matching no known reason are logged and counted as REASON_UNKNOWN
                    // rather than rejected.
                    if (reasonNumber != reason.number) {
                        if (reasonNumber == DropReason.MESSAGE_TOO_OLD.number) {
                            reason = DropReason.MESSAGE_TOO_OLD
                        } else if (reasonNumber == DropReason.CACHE_FULL.number) {
                            reason = DropReason.CACHE_FULL
                        } else if (reasonNumber == DropReason.PAYLOAD_TOO_BIG.number) {
                            reason = DropReason.PAYLOAD_TOO_BIG
                        } else if (reasonNumber == DropReason.MAX_RETRIES_REACHED.number) {
                            reason = DropReason.MAX_RETRIES_REACHED
                        } else if (reasonNumber == DropReason.INVALID_PAYLOD.number) {
                            reason = DropReason.INVALID_PAYLOD
                        } else if (reasonNumber == DropReason.SERVER_ERROR.number) {
                            reason = DropReason.SERVER_ERROR
                        } else {
                            Logs.log(reasonNumber, "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN")
                        }
                    }
                    val count = cursor.getLong(2)
                    if (!sourceDrops.containsKey(source)) {
                        sourceDrops.put(source, ArrayList<Any?>())
                    }
                    (sourceDrops.get(source) as MutableList<Any?>).add(DropCount(count, reason))
                }
                // builder.sources receives one entry per source, after all rows are grouped.
                for (entry in sourceDrops.entries) {
                    val holder = d3_2(29)
                    holder.A = entry.key as String
                    holder.B = entry.value as List<*>
                    val drops = SourceDrops(holder.A as String, Collections.unmodifiableList(holder.B as List<*>))
                    (builder.sources as MutableList<Any?>).add(drops)
                }
                val now = (store.clock as Clock).getTime()
                val storeDatabase = store.getDatabase()
                // endTransaction sits in finally so a failed read rolls back and never leaves the
                // transaction open.
                storeDatabase.beginTransaction()
                val window: WindowState
                try {
                    window = EventStore.withCursor(storeDatabase.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            arrayOf<String>()), StateReader(now, 1)) as WindowState
                    storeDatabase.setTransactionSuccessful()
                } finally {
                    storeDatabase.endTransaction()
                }
                builder.window = window
                val pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val usedSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                val maxStorageSize = StoreConfig.DEFAULT.maxStorageSize
                val storageStats = StorageStats(usedSize, maxStorageSize)
                builder.globalStats = GlobalStats(storageStats)
                builder.appName = store.nameSupplier.get() as String
                return MetricsSnapshot(builder.window as WindowState, Collections.unmodifiableList(builder.sources as List<*>),
                        builder.globalStats as GlobalStats, builder.appName as String)
            }
        }
    }

    /**
     * A null session only logs. Otherwise crashedOrErrored is set when event.b() is non-null or
     * event.c() returns true.
     */
    fun applySession(session: b4_2?) {
        val client = first as p2_2
        val event = second as a3_2
        val hint = third as x_2
        var crashedOrErrored = false
        if (session != null) {
            val exception = event.b()
            var state: a4_2? = if (exception != null) a4_2.Crashed else null
            if (state == a4_2.Crashed || event.c())
            {
                crashedOrErrored = true
            }

            val request = event.C
            var userAgent: String? = null
            if (request != null)
            {
                val headers = request.E
                // The header lookup uses the exact lowercase key "user-agent".
                if (headers != null && headers.containsKey("user-agent"))
                {
                    userAgent = event.C.E.get("user-agent") as String?
                }
            }

            var mechanism: String? = null
            val sdkHint = HintUtils.getSentrySdkHint(hint)
            // A hint of type a_2 replaces the state with Abnormal, even when Crashed was set, and
            // supplies the mechanism.
            if (sdkHint is io.sentry.hints.a_2)
            {
                mechanism = sdkHint.d()
                state = a4_2.Abnormal
            }

            // session.b is called with the current time only when c(...) returns true and F is not
            // Ok.
            if (session.c(state, userAgent, crashedOrErrored, mechanism) && session.F != a4_2.Ok)
            {
                session.b(DialogHelper.now())
            }
        } else
        {
            val logger = client.a.logger
            logger.e(f3_2.INFO, "Session is null on scope.withSession")
        }
    }

    override fun execute(): Any? {
        val uploader = first as EventUploader
        val context = second as TransportContext
        val event = third as Event
        val store = uploader.eventStore as EventStore
        val basicContext = context as BasicTransportContext
        val args = arrayOf<Any?>(basicContext.priority, event.transportName, basicContext.backendName)
        // The message is formatted only when the tag is loggable at DEBUG.
        if (Log.isLoggable("TRuntime.".plus("SQLiteEventStore"), Log.DEBUG)) {
            String.format("Storing event with priority=%s, name=%s for destination %s", *args)
        }
        // The event is stored through the kind 7 branch, and the return value is either the row id
        // or -1.
        if ((store.inTransaction(IncrementalValueListener(store, event, context, 7)) as Long) >= 1L && context == null) {
            throw NullPointerException("Null transportContext")
        }
        (uploader.scheduler as WorkScheduler).schedule(context, 1, false)
        return null
    }

    /**
     * Kind 13 passes first, second and third to Functions.g. Every other kind uses Failable.l,
     * with first cast to the matching two-argument function type.
     */
    override fun get(): Any? {
        when (this.kind) {
            13 -> {
                return Functions.apply(this.first as Functions.FailableBiFunction<Any?, Any?, Any?, Throwable>, this.second, this.third)
            }
            else -> {
                return Failable.apply(this.first as FailableBiFunction<Any?, Any?, Any?, Throwable>, this.second, this.third)
            }
        }
    }

    /**
     * Kind 15 goes to Functions.h; any other kind goes to Failable.d.
     */
    override fun getAsBoolean(): Boolean {
        when (this.kind) {
            15 -> {
                return Functions.test(this.first as Functions.FailableBiPredicate<Any?, Any?, Throwable>, this.second, this.third)
            }
            else -> {
                return Failable.test(this.first as FailableBiPredicate<Any?, Any?, Throwable>, this.second, this.third)
            }
        }
    }

    /**
     * Kind 14 goes to Functions.c; any other kind goes to Failable.r.
     */
    override fun run() {
        when (this.kind) {
            14 -> {
                Functions.accept(this.first as Functions.FailableBiConsumer<Any?, Any?, Throwable>, this.second, this.third)
            }
            else -> Failable.accept(this.first as FailableBiConsumer<Any?, Any?, Throwable>, this.second, this.third)
        }
    }

    override fun onRangeChanged(rangeBar: RangeBar?, startPin: String?, endPin: String?) {
        val attributeValueWeeklyCalendar = first as AttributeValueWeeklyCalendar
        val fragment = second as AttributePageFragment
        val type = third as AttributeMode
        val iterator = attributeValueWeeklyCalendar.mValues.iterator()
        while (iterator.hasNext())
        {
            val next = iterator.next()
            // Only days whose mValue is true get the new range.
            if (next.mValue)
            {
                val intString: String = com.bumptech.glide.c_2.I(startPin)
                next.mStartTime = intString
                val intString2: String = com.bumptech.glide.c_2.I(endPin)
                next.mEndTime = intString2
                // An existing first slot mirrors the converted times. Otherwise a new slot is
                // built from the raw pin strings, and both must be non-null or the !! throws.
                if (next.mTimes.size > 0)
                {
                    next.mTimes[0].mStartTime = next.mStartTime
                    next.mTimes[0].mEndTime = next.mEndTime
                } else
                {
                    val time = AttributeValueWeeklyCalendarTime(startPin!!, endPin!!)
                    next.mTimes.add(time)
                }
            }
        }
        // The fragment is notified once, after every day is updated.
        fragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, type)
    }

    override fun chainTasks(task: Task<Any?>?): Any? {
        val instance = first as InstanceImpl
        val activatedTask = second as Task<*>
        val defaultsTask = third as Task<*>
        val result: TaskImpl<*>
        // Nothing is stored when activatedTask failed or has no result. When defaultsTask holds an
        // equal version, a task done with false is returned without storing.
        if (activatedTask.isSuccessful() && activatedTask.getResult() != null) {
            val experimentDescription = activatedTask.getResult() as ExperimentDescription
            if (defaultsTask.isSuccessful()) {
                val otherDescription = defaultsTask.getResult() as ExperimentDescription?
                if (otherDescription != null && experimentDescription.version.equals(otherDescription.version)) {
                    return com.google.android.gms.tasks.Tasks.forResult(false)
                }
            }
            val stored = instance.storage.put(experimentDescription)
            val continuation = ActivationContinuation(instance)
            // The continuation runs on instance.executor after the description is stored.
            result = stored.continueWith(instance.executor, continuation)
        } else {
            result = com.google.android.gms.tasks.Tasks.forResult(false)
        }
        return result
    }

}

/*
 * Keeps the member's message threads, together with the listeners and service bookkeeping around
 * them, as one lazily created singleton. Building it registers a local broadcast receiver for
 * booking and message changes, and files a fresh ConfigHolder in WeakCacheHolder.cache. fetchInbox
 * sends the inbox-bucket request, caches the filtered variants under fixed keys and raises the
 * startCount of each held ServiceManager. stopServicesIfUnused lowers those counts and stops the
 * service when one reaches zero. parseThreads and loadFilterLists rebuild the static
 * filteredThreads list, and registerPushHandler adds the notifier and push handler to the
 * JobScheduler2 listeners.
 */
package app.member;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.drarivia.sdk.general.ServiceManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.attribute.result.CacheDuration;
import app.attribute.result.RequestQueue;
import app.attribute.result.ResponseCache;
import app.attribute.result.ServerRequest;
import app.hoopla.PlatformHelper;
import app.resources.CareBaseApplication;
import app.ui.resources.AlertPopoverScreenTags;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.dispatch.PositionChangedListener;
import receivers.MessageBroadcastReceiver;
import app.location.ServiceHolder;

public final class MessageManager {
    public ArrayList pendingJobs;
    public ArrayList pendingNotifications;
    public ArrayList pendingRequests;
    public final ArrayList pendingCallbacks;
    public Handler handler;
    public ConfigHolder config;
    public ConfigHolder configHolder;
    public Handler workHandler;
    public Runnable refreshRunnable;
    public ArrayList jobList;
    public ArrayList summaryList;
    /**
     * Holders whose ServiceManager startCount is raised by fetchInbox and lowered by
     * stopServicesIfUnused.
     */
    public ArrayList serviceHolders;
    public ArrayList filterList;

    public ArrayList threadList;
    public ArrayList bestList;
    public ArrayList favoritesList;
    public ArrayList jobMatchList;
    public ArrayList conversationList;
    public static Object cachedUser;
    public Hashtable jobCache;
    public Hashtable threadCache;

    public SessionResetTask sessionResetTask;
    public MessagePushHandler pushHandler;
    public PlatformHelper platformHelper;
    public static MessageNotifier notifier;

    public static final Object lock = new Object();
    public static volatile MessageManager instance;
    /**
     * Summaries from the response cached under the filter_list key, which is the noJobs request.
     * parseThreads fills it when isInbox is true.
     */
    public final ArrayList filterThreads;
    /**
     * Summaries from the response cached under the job_filter_list key, which is the onlyOpenJobs
     * request. parseThreads fills it when isFiltered is true.
     */
    public final ArrayList jobFilterThreads;
    /**
     * Static, so it is shared by every MessageManager. It holds filterThreads followed by
     * jobFilterThreads, or the last unmerged summaries.
     */
    public static List filteredThreads;
    /** Screens listening for inbox, unread-count, conversation, typing and message changes. */
    public ArrayList inboxListeners;
    public ArrayList unreadCountListeners;
    public ArrayList conversationListeners;
    public ArrayList typingListeners;
    public ArrayList messageListeners;

    /**
     * CareBaseApplication.application must already exist, because the receiver is registered on
     * its application context during construction.
     */
    public MessageManager() {
        new Hashtable();
        new Hashtable();
        new ArrayList();

        pendingRequests = new ArrayList();
        pendingCallbacks = new ArrayList();
        pendingJobs = new ArrayList();
        pendingNotifications = new ArrayList();
        serviceHolders = new ArrayList();

        filterThreads = new ArrayList();
        jobFilterThreads = new ArrayList();

        new Hashtable();
        new Hashtable();
        new Hashtable();

        MessageBroadcastReceiver receiver = new MessageBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CARE_BOOKING_CHANGED");
        intentFilter.addAction("CARE_MESSAGE_ADDED");
        LocalBroadcastManager.getInstance(CareBaseApplication.application.getApplicationContext())
                .registerReceiver(receiver, intentFilter);
        // config is always null on a fresh object, so each construction makes a new ConfigHolder.
        if (config == null) {
            config = new ConfigHolder();
        }
        ConfigHolder configHolder = config;
        // The holder is keyed by the cache's current size. With three entries already present, the
        // next one goes in under key 3.
        WeakCacheHolder.cache.put(WeakCacheHolder.cache.size(), configHolder);
        if (threadCache == null) threadCache = new Hashtable();
        if (jobCache == null) jobCache = new Hashtable();
    }

    /**
     * Iterates over a copy, because the loop may remove holders from serviceHolders. Each holder's
     * ServiceManager is decremented once. A count going from 2 to 1 does nothing, while one going
     * from 1 to 0 drops that manager's notifier holder from the singleton's list and stops the
     * service. A count already at 0 becomes -1 and neither step runs.
     */
    public static void stopServicesIfUnused(MessageManager bookingManager) {
        if (bookingManager.serviceHolders != null) {
            ArrayList holders = new ArrayList();
            holders.addAll(bookingManager.serviceHolders);
            for (ServiceHolder holder : (ArrayList<ServiceHolder>) holders) {
                ServiceManager serviceManager = holder.serviceManager;
                if (--serviceManager.startCount == 0) {
                    MessageManager current = MessageManager.getInstance();
                    if (serviceManager.platformHelper == null) {
                        serviceManager.platformHelper = new PlatformHelper();
                    }
                    current.getClass();
                    MessageManager manager = MessageManager.getInstance();
                    if (serviceManager.notifier == null) {
                        serviceManager.notifier = new ServiceHolder(serviceManager);
                    }
                    ServiceHolder notifierHolder = serviceManager.notifier;
                    // indexOf above -1 means the holder is present. remove then drops its first
                    // occurrence from the singleton's list, not from bookingManager's.
                    if (manager.serviceHolders != null && manager.serviceHolders.indexOf(notifierHolder) > -1) {
                        manager.serviceHolders.remove(notifierHolder);
                    }
                }
                if (serviceManager.startCount == 0) {
                    Context applicationContext = CareBaseApplication.application.getApplicationContext();
                    applicationContext.stopService(new Intent(applicationContext, ServiceManager.class));
                }
            }
        }
    }

    /**
     * Double-checked lazy init on a volatile field.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Uses one shared queue for the tag "MessageManager". The listener is set only when the queue
     * has none yet, so repeated calls keep the first one.
     */
    public static RequestQueue getMessageClient() {
        PositionChangedListener requestQueue = CareBaseApplication.application.requestQueue;
        RequestQueue messageQueue = requestQueue.getOrCreate("MessageManager");
        if (!messageQueue.hasListener()) {
            messageQueue.setListener(new AlertPopoverScreenTags(5));
        }
        return messageQueue;
    }


    /**
     * A sitter asking for open jobs gets 0, and no request is sent. Otherwise the return value is
     * the request's id. When both flags are true, isJob's cache keys win. With neither flag set,
     * the request carries no cache settings.
     */
    public final int fetchInbox(RequestQueue networkClient, boolean isJob, boolean isTextMessage) {
        if (isTextMessage && ((SessionState) SessionState.getInstance()).isSitter()) {
            return 0;
        }
        ServerRequest request = new ServerRequest("message/inbox/bucket", 1);
        request.addBooleanParam("noJobs", isJob);
        request.addBooleanParam("onlyOpenJobs", isTextMessage);
        CacheDuration cacheDuration;
        if (isJob) {
            cacheDuration = CacheDuration.MINUTES_MANY;
            request.forceRefresh = true;
            request.useCache = true;
            request.cacheKeyUrl = "message_thread_collections_filter_list";
            request.cacheKeyParams = "message_thread_collections_filter_signature";
            request.cacheDuration = cacheDuration;
        } else if (isTextMessage) {
            cacheDuration = CacheDuration.MINUTES_MANY;
            request.forceRefresh = true;
            request.useCache = true;
            request.cacheKeyUrl = "message_thread_collections_job_filter_list";
            request.cacheKeyParams = "message_thread_collections_job_filter_signature";
            request.cacheDuration = cacheDuration;
        }
        // Each held ServiceManager's startCount goes up before the send. This pairs with the
        // decrement in stopServicesIfUnused.
        ArrayList holders = new ArrayList();
        holders.addAll(serviceHolders);
        Iterator it = holders.iterator();
        while (it.hasNext()) {
            ServiceManager serviceManager = ((ServiceHolder) it.next()).serviceManager;
            serviceManager.startCount++;
        }
        // The reply goes to the a_2 object, which is given this manager and both flags.
        request.send(networkClient, new com.bumptech.glide.manager.a_2(this, isJob, isTextMessage));
        return request.requestId;
    }

    /** Brings the inbox up to date: its threads are fetched again (message/inbox/bucket). */
    public final void sync() {
        // Both flags are false, so the sitter check never applies and no cache keys are set.
        fetchInbox(getMessageClient(), false, false);
    }

    /**
     * The inbox filter list is rebuilt first, then the job filter list. A cached response that is
     * missing leaves its part unchanged, because parseThreads returns early.
     */
    public final List loadFilterLists() {
        parseThreads(ResponseCache.getInstance().get2("message_thread_collections_filter_list",
                "message_thread_collections_filter_signature"), true, false);
        parseThreads(ResponseCache.getInstance().get2("message_thread_collections_job_filter_list",
                "message_thread_collections_job_filter_signature"), false, true);
        return filteredThreads;
    }

    /**
     * A null response, or one without a valid "data" object, returns null and changes nothing.
     * isInbox replaces the inbox part and isFiltered the job part; either then rebuilds the
     * combined list, inbox first. For example, 3 inbox and 2 job threads give 5, and a new job
     * reply with 4 threads gives 7. With neither flag, the combined list becomes just these
     * summaries, and both part lists are left as they were.
     */
    public final List parseThreads(JSONObject response, boolean isInbox, boolean isFiltered) {
        ArrayList summaries = null;
        if (response != null) {
            try {
                JSONObject data = response.getJSONObject("data");
                summaries = MessageSummary.parseSummaries(data);
            } catch (JSONException e) {
                summaries = null;
            }
        }
        if (summaries == null) return null;
        if (filteredThreads == null) {
            filteredThreads = new ArrayList();
        }
        ArrayList jobThreads = jobFilterThreads;
        ArrayList inboxThreads = filterThreads;
        if (isInbox) {
            inboxThreads.clear();
            inboxThreads.addAll(summaries);
            filteredThreads.clear();
            filteredThreads.addAll(inboxThreads);
            filteredThreads.addAll(jobThreads);
        } else if (isFiltered) {
            jobThreads.clear();
            jobThreads.addAll(summaries);
            filteredThreads.clear();
            filteredThreads.addAll(inboxThreads);
            filteredThreads.addAll(jobThreads);
        } else {
            filteredThreads.clear();
            filteredThreads.addAll(summaries);
        }
        return filteredThreads;
    }


    /**
     * Puts the message notifier and the push handler among the scheduler's listeners for a signed-in member, in
     * the order clearSession takes them out again, so that a pushed message reaches the notifier.
     */
    public final void registerPushHandler() {
        // notifier is static, so every manager shares one. The contains checks keep repeated calls
        // from adding duplicates, and the lock on the scheduler object guards its listeners list.
        if (notifier == null) {
            notifier = new MessageNotifier(this);
        }
        if (pushHandler == null) {
            pushHandler = new MessagePushHandler();
        }
        selection.JobScheduler2 scheduler = selection.JobScheduler2.getInstance();
        synchronized (scheduler) {
            if (!scheduler.listeners.contains(notifier)) {
                scheduler.listeners.add(notifier);
            }
            if (!scheduler.listeners.contains(pushHandler)) {
                scheduler.listeners.add(pushHandler);
            }
        }
    }
}

/*
 * Groups notification threads under a job id, kept on a Stack in push order. toJson turns a list
 * of jobs into a nested notificationMessagesGroups structure of job ids, threads, unread counts
 * and message texts. countUnread sums unread counts, either over the whole group or for a single
 * thread id.
 */
package app.member;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationJob {
    /**
     * Static starting value of 1001, shared by all jobs.
     */
    public static int nextJobId = 1001;
    public final int jobId;
    public final Stack threads;

    /**
     * A job always starts with exactly one thread on its stack.
     */
    public NotificationJob(int jobId, NotificationThread notificationThread) {
        this.jobId = jobId;
        threads = new Stack();
        threads.push(notificationThread);
    }

    /**
     * Android's JSONObject.put removes the key when the value is null. An empty job list therefore
     * yields {}, a job with no threads has no notificationMessages key, and a thread with no
     * messages has no unreadMessages key. Stack iterates from bottom to top, so threads appear in
     * push order.
     */
    public static JSONObject toJson(ArrayList<NotificationJob> jobs) throws JSONException {
        JSONArray groups = null;
        for (NotificationJob notificationJob : jobs) {
            if (groups == null) {
                groups = new JSONArray();
            }
            notificationJob.getClass();
            JSONObject group = new JSONObject();
            group.put("jobId", notificationJob.jobId);
            AbstractCollection collection = notificationJob.threads;
            JSONArray threadArray = null;
            if (collection != null) {
                for (NotificationThread notificationThread : (AbstractCollection<NotificationThread>) collection) {
                    if (threadArray == null) {
                        threadArray = new JSONArray();
                    }
                    notificationThread.getClass();
                    JSONObject thread = new JSONObject();
                    thread.put("threadId", notificationThread.threadId);
                    thread.put("unreadCount", notificationThread.unreadCount);
                    AbstractCollection unread = notificationThread.unreadMessages;
                    JSONArray messageArray = null;
                    if (unread != null) {
                        for (String message : (AbstractCollection<String>) unread) {
                            if (messageArray == null) {
                                messageArray = new JSONArray();
                            }
                            messageArray.put(message);
                        }
                    }
                    thread.put("unreadMessages", messageArray);
                    threadArray.put(thread);
                }
            }
            group.put("notificationMessages", threadArray);
            groups.put(group);
        }
        JSONObject result = new JSONObject();
        result.put("notificationMessagesGroups", groups);
        return result;
    }

    /**
     * A positive jobId sums every thread and ignores threadId, so threads with counts 2 and 3 give
     * 5. A jobId of 0 or below sums only the threads whose threadId equals the argument. A null
     * argument then matches nothing, while a thread with a null threadId throws a
     * NullPointerException.
     */
    public final int countUnread(String threadId) {
        int id = this.jobId;
        Stack stack = this.threads;
        int count = 0;
        if (id > 0) {
            Iterator it = stack.iterator();
            while (it.hasNext()) {
                count += ((NotificationThread) it.next()).unreadCount;
            }
        } else {
            Iterator it2 = stack.iterator();
            while (it2.hasNext()) {
                NotificationThread notificationThread = (NotificationThread) it2.next();
                if (notificationThread.threadId.equals(threadId)) {
                    count += notificationThread.unreadCount;
                }
            }
        }
        return count;
    }
}
